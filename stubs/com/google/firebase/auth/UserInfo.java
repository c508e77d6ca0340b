// Stand-in for the Firebase UserInfo interface, see stubs/README.md.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getDisplayName();

    /** getPhotoUrl */
    Uri k();
}
