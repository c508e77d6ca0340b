// Stand-in for the One Tap SignInClient interface: see stubs/README.md.
package com.google.android.gms.auth.api.identity;

public interface SignInClient {
}
