// Stand-in for the Play Games loadCurrentPlayerLeaderboardScore call: the kept score or no data, see stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

public class LoadCurrentPlayerLeaderboardScoreCall implements GamesApiCall.Call {
    public final String leaderboardId;

    /**
     * timeSpan and collection are ignored, unlike Play Games, which scopes the score by them.
     */
    public LoadCurrentPlayerLeaderboardScoreCall(String leaderboardId, int timeSpan, int collection) {
        this.leaderboardId = leaderboardId;
    }

    @Override
    public Object run(PlayGamesSdkImpl sdk) {
        synchronized (sdk.scores) {
            Long score = sdk.scores.get(leaderboardId);
            LeaderboardScore data = score == null ? null : () -> score;
            return new AnnotatedData<>(data);
        }
    }
}
