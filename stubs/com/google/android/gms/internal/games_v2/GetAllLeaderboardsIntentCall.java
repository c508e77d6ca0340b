// Stand-in for the Play Games getAllLeaderboardsIntent call: a plain Intent, see stubs/README.md.
package com.google.android.gms.internal.games_v2;

import android.content.Intent;

public class GetAllLeaderboardsIntentCall implements GamesApiCall.Call {
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    public static final GetAllLeaderboardsIntentCall INSTANCE = new GetAllLeaderboardsIntentCall();

    private GetAllLeaderboardsIntentCall() {
    }

    @Override
    public Object run(PlayGamesSdkImpl sdk) {
        return new Intent(ACTION_VIEW_LEADERBOARDS);
    }
}
