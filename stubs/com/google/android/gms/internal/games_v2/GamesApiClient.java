// Stand-in for the Play Games client of the SDK singleton: see stubs/README.md.
package com.google.android.gms.internal.games_v2;

public class GamesApiClient {
    /** the API caller */
    public final GamesApiCaller apiCaller;

    private GamesApiClient(PlayGamesSdkImpl sdk) {
        this.apiCaller = new GamesApiCaller(sdk);
    }

    public static GamesApiClient create(Object sdk) {
        return new GamesApiClient((PlayGamesSdkImpl) sdk);
    }
}
