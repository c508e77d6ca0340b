// Stand-in for the Firebase RemoteMessage: the raw extras p and the data map q built from them, see stubs/README.md.
package e.e.d.f0;

import android.os.Bundle;

import java.util.Map;

public class m0 {
    /** The raw extras of the message. */
    public Bundle p;
    /** The data map, built lazily by its reader; null until then. */
    public Map<String, String> q;

    public m0(Bundle extras) {
        this.p = extras;
    }
}
