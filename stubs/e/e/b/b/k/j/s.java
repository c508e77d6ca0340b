// Stand-in for the Play Games sign-in state: nobody is signed in to Play Games here, see stubs/README.md.
package e.e.b.b.k.j;

import com.google.android.gms.tasks.Task;

import e.e.b.b.j.b_2;
import e.e.b.b.p.h0;

public class s {
    private s() {
    }

    public static s a(Object sdk) {
        m0.b();
        return new s();
    }

    /** isAuthenticated */
    public Task<b_2> zzc() {
        return h0.forResult(new b_2(false));
    }
}
