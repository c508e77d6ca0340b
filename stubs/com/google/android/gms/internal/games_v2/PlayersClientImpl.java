// Stand-in for the Play Games PlayersClient: nobody is signed in, so the current player is not
// available (status 4, sign-in required). See stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.ApiException;

public class PlayersClientImpl {
    public PlayersClientImpl(GamesApiClient client) {
    }

    public Task<Player> getCurrentPlayer() {
        return TaskImpl.forException(new ApiException(new Status(Status.SIGN_IN_REQUIRED, "not signed in to Play Games")));
    }
}
