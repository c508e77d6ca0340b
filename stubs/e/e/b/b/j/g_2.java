// Stand-in for the Play Games GamesSignInClient interface: see stubs/README.md.
package e.e.b.b.j;

public interface g_2 {
}
