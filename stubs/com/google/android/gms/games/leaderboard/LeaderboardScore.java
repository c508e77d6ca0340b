// Stand-in for the Play Games LeaderboardScore: see stubs/README.md.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
    long getRawScore();
}
