// Stand-in for the DatabaseReference setValue runnable: writes the node at the ref's path, see stubs/README.md.
package com.google.firebase.database;

import com.google.firebase.database.DatabaseStore;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.snapshot.Node;

public class SetValueRunnable implements Runnable {
    private final DatabaseReference ref;
    private final Node node;
    private final Pair result;

    public SetValueRunnable(DatabaseReference ref, Node node, Pair result) {
        this.ref = ref;
        this.node = node;
        this.result = result;
    }

    @Override
    public void run() {
        DatabaseStore.write(ref.b.toString(), node.getValue());
        // Completes at once; Firebase completes only after the server confirms the write.
        result.complete(ref);
    }
}
