// Stand-in for the Firebase UserInfo interface, see stubs/README.md.
package e.e.d.r;

import android.net.Uri;

public interface c0 {
    String getDisplayName();

    /** getPhotoUrl */
    Uri k();
}
