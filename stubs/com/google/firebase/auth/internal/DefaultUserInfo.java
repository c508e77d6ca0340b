// Stand-in for the Firebase user's profile from one provider (unnamed in the code; the type of FirebaseUserImpl.q), see stubs/README.md.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.auth.UserInfo;

public class DefaultUserInfo implements UserInfo {
    /** uid */
    public final String p;
    /** displayName */
    public final String r;
    public final String photoUrl;
    public final String email;

    public DefaultUserInfo(String uid, String displayName, String photoUrl, String email) {
        this.p = uid;
        this.r = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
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
