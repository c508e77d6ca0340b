// Stand-in for the Play Games API caller: runs a call against the SDK's in-memory state and
// returns its completed task. See stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

public class GamesApiCaller {
    private final PlayGamesSdkImpl sdk;

    GamesApiCaller(PlayGamesSdkImpl sdk) {
        this.sdk = sdk;
    }

    public Task<Object> execute(GamesApiCall call) {
        try {
            // The call runs at once on the calling thread and the task is already complete, unlike
            // Play Games.
            return TaskImpl.forResult(call.call.run(sdk));
        } catch (Exception e) {
            return TaskImpl.forException(e);
        }
    }
}
