// Stand-in for the Play Games SDK (PlayGamesSdk and its singleton): holds the leaderboard scores
// kept in memory per leaderboard id. See stubs/README.md.
package com.google.android.gms.internal.games_v2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Scores live only in this process's memory, unlike Play Games, which keeps them on its servers.
 */
public class PlayGamesSdkImpl {
    private static PlayGamesSdkImpl instance;

    /** best score per leaderboard id */
    final Map<String, Long> scores = new HashMap<>();

    private PlayGamesSdkImpl() {
    }

    /** PlayGamesSdk.initialize */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new PlayGamesSdkImpl();
        }
    }

    /** the initialisation check */
    public static synchronized void checkInitialized() {
        if (instance == null) {
            throw new IllegalStateException("PlayGamesSdk.initialize(Context) must be called first");
        }
    }

    /** the SDK singleton */
    public static synchronized PlayGamesSdkImpl getInstance() {
        checkInitialized();
        return instance;
    }
}
