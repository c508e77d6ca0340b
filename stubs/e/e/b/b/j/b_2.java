// Stand-in for the Play Games AuthenticationResult: see stubs/README.md.
package e.e.b.b.j;

public class b_2 {
    /** isAuthenticated */
    public final boolean a;

    public b_2(boolean authenticated) {
        this.a = authenticated;
    }
}
