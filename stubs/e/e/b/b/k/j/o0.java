// Stand-in for the Play Games GamesSignInClient: there is no Play Games account here, so
// signing in ends not authenticated. See stubs/README.md.
package e.e.b.b.k.j;

import e.e.b.b.j.b_2;
import e.e.b.b.j.g_2;
import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class o0 implements g_2 {
    public final s a;

    public o0(s state, n client) {
        this.a = state;
    }

    /** signIn */
    public i_2<b_2> a() {
        return h0.forResult(new b_2(false));
    }
}
