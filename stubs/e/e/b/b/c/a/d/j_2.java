// Stand-in for the One Tap SignInOptions: see stubs/README.md.
package e.e.b.b.c.a.d;

public class j_2 {
    public j_2() {
    }
}
