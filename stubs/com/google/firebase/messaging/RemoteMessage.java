// Stand-in for the Firebase RemoteMessage: the raw extras p and the data map q built from them, see stubs/README.md.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    /** The raw extras of the message. */
    public Bundle p;
    /** The data map, built lazily by its reader; null until then. */
    public Map<String, String> q;

    public RemoteMessage(Bundle extras) {
        this.p = extras;
    }
}
