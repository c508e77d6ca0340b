// Stand-in for the One Tap SignInClient interface: see stubs/README.md.
package e.e.b.b.c.a.d;

public interface c_2 {
}
