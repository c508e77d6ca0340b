// Stand-in for the Play Games GamesSignInClient: there is no Play Games account here, so
// signing in ends not authenticated. See stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

public class GamesSignInClientImpl implements GamesSignInClient {
    public final GamesSignInState a;

    public GamesSignInClientImpl(GamesSignInState state, GamesApiClient client) {
        this.a = state;
    }

    /** signIn */
    public Task<AuthenticationResult> a() {
        // Always ends not authenticated and shows no sign-in UI, unlike Play Games.
        return TaskImpl.forResult(new AuthenticationResult(false));
    }
}
