// Stand-in for the FirebaseUser implementation: its profile q and its provider profiles t, see stubs/README.md.
package e.e.d.r.d0;

import android.net.Uri;

import e.e.d.r.c0;
import e.e.d.r.p;

import java.util.List;

public class j0 extends p {
    /** The Firebase profile (uid p, name r, email u). */
    public final DefaultUserInfo q;
    /** The profiles of the providers the user signed in with. */
    public final List<c0> t;

    public j0(DefaultUserInfo profile, List<c0> providers) {
        this.q = profile;
        this.t = providers;
    }

    @Override
    public String getUid() {
        return q.p;
    }

    @Override
    public String getDisplayName() {
        return q.r;
    }

    /** getPhotoUrl */
    @Override
    public Uri k() {
        return q.k();
    }
}
