// Stand-in for the Play Games sign-in state: nobody is signed in to Play Games here, see stubs/README.md.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.TaskImpl;

public class GamesSignInState {
    private GamesSignInState() {
    }

    public static GamesSignInState create(Object sdk) {
        PlayGamesSdkImpl.checkInitialized();
        return new GamesSignInState();
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return TaskImpl.forResult(new AuthenticationResult(false));
    }
}
