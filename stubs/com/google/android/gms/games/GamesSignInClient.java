// Stand-in for the Play Games GamesSignInClient interface: see stubs/README.md.
package com.google.android.gms.games;

public interface GamesSignInClient {
}
