// Stand-in for the Play Games submitScore call: keeps the best score per leaderboard, see stubs/README.md.
package com.google.android.gms.internal.games_v2;

public class SubmitScoreCall implements GamesApiCall.Call {
    public final String leaderboardId;
    public final long score;

    public SubmitScoreCall(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public Object run(PlayGamesSdkImpl sdk) {
        synchronized (sdk.scores) {
            // The larger score always wins, even on a leaderboard where lower ranks better.
            sdk.scores.merge(leaderboardId, score, Math::max);
        }
        return null;
    }
}
