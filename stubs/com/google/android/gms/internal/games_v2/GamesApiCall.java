// Stand-in for the Play Games call wrapper: see stubs/README.md.
package com.google.android.gms.internal.games_v2;

public class GamesApiCall {

    /** One Play Games call (LoadCurrentPlayerLeaderboardScoreCall, SubmitScoreCall, GetAllLeaderboardsIntentCall). */
    public interface Call {
        Object run(PlayGamesSdkImpl sdk) throws Exception;
    }

    public final Call call;

    public GamesApiCall(Call call) {
        this.call = call;
    }
}
