/*
 * Completion handler for a Void write task. On success it starts the helper's matched-player
 * listener; on failure it only logs the error, so no match listening begins.
 */
package app.online.helper;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AddDocumentListener implements OnCompleteListener<Void> {
    public final ChessOnlineHelper helper;

    public AddDocumentListener(ChessOnlineHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            helper.listenForMatch();

        } else {
            Log.w("ChessOnlineHelpertest", "Error adding document.", task.i());
        }
    }
}
