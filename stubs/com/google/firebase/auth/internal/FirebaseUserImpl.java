// Stand-in for the FirebaseUser implementation: its profile q and its provider profiles t, see stubs/README.md.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class FirebaseUserImpl extends FirebaseUser {
    /** The Firebase profile (uid p, name r, email u). */
    public final DefaultUserInfo q;
    /** The profiles of the providers the user signed in with. */
    public final List<UserInfo> providerData;

    public FirebaseUserImpl(DefaultUserInfo profile, List<UserInfo> providers) {
        this.q = profile;
        this.providerData = providers;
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
