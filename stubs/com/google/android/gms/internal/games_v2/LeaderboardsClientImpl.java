// Stand-in for the Play Games LeaderboardsClient: see stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.games.LeaderboardsClient;

public class LeaderboardsClientImpl implements LeaderboardsClient {
    public final GamesApiClient apiClient;

    public LeaderboardsClientImpl(GamesApiClient client) {
        this.apiClient = client;
    }
}
