// Stand-in for the OnDisconnect setValue runnable: keeps the write for a disconnect, see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.DatabaseStore;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.snapshot.Node;

public class OnDisconnectSetValueRunnable implements Runnable {
    private final OnDisconnect onDisconnect;
    private final Node node;
    private final Pair result;

    public OnDisconnectSetValueRunnable(OnDisconnect onDisconnect, Node node, Pair result) {
        this.onDisconnect = onDisconnect;
        this.node = node;
        this.result = result;
    }

    @Override
    public void run() {
        DatabaseStore.addOnDisconnect(onDisconnect.path.toString(), node.getValue());
        // Completes at once; Firebase waits for the server to acknowledge the onDisconnect
        // registration.
        result.complete(null);
    }
}
