// Stand-in for the Play Games PlayersClient: nobody is signed in, so the current player is not
// available (status 4, sign-in required). See stubs/README.md.
package e.e.b.b.k.j;

import e.e.b.b.f.n.Status;
import e.e.b.b.j.Player;
import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class z0 {
    public z0(n client) {
    }

    /** getCurrentPlayer */
    public i_2<Player> a() {
        return h0.forException(new e.e.b.b.f.n.b_2(new Status(Status.SIGN_IN_REQUIRED, "not signed in to Play Games")));
    }
}
