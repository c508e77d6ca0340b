// Stand-in for the Firebase AuthResult implementation: the signed-in user, see stubs/README.md.
package e.e.d.r.d0;

import e.e.d.r.c_2;
import e.e.d.r.p;

public class AuthResultImpl implements c_2 {
    private final p user;

    public AuthResultImpl(p user) {
        this.user = user;
    }

    @Override
    public p n0() {
        return user;
    }
}
