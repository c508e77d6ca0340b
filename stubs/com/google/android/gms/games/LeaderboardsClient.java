// Stand-in for the Play Games LeaderboardsClient interface: see stubs/README.md.
package com.google.android.gms.games;

public interface LeaderboardsClient {
}
