// Stand-in for the Firebase user's profile from one provider (unnamed in the code; the type of j0.q), see stubs/README.md.
package e.e.d.r.d0;

import android.net.Uri;

import e.e.d.r.c0;

public class DefaultUserInfo implements c0 {
    /** uid */
    public final String p;
    /** displayName */
    public final String r;
    public final String photoUrl;
    /** email */
    public final String u;

    public DefaultUserInfo(String uid, String displayName, String photoUrl, String email) {
        this.p = uid;
        this.r = displayName;
        this.photoUrl = photoUrl;
        this.u = email;
    }

    @Override
    public String getDisplayName() {
        return r;
    }

    @Override
    public Uri k() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
