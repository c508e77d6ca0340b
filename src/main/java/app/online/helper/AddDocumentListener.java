package app.online.helper;

import android.util.Log;

import e.e.b.b.p.d_2;
import e.e.b.b.p.i_2;

public class AddDocumentListener implements d_2<Void> {
    public final ChessOnlineHelper helper;

    public AddDocumentListener(ChessOnlineHelper helper) {
        this.helper = helper;
    }


    /**
     * Only a successful write starts match listening; failures are logged and never retried.
     */
    @Override
    public void onComplete(i_2<Void> task) {
        if (task.m()) {
            helper.listenForMatch();

        } else {
            Log.w("ChessOnlineHelpertest", "Error adding document.", task.i());
        }
    }
}
