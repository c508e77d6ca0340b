// Stand-in for the email/password sign-in request, see stubs/README.md.
package e.e.b.b.k.i;

import e.e.d.r.d0.j0;

public class ii extends gj {
    public final String email;
    public final String password;

    public ii(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    public j0 signIn(ij backend) throws Exception {
        return backend.signInWithPassword(email, password);
    }
}
