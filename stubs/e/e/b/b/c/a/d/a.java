// Stand-in for the One Tap BeginSignInRequest: plain holder, see stubs/README.md.
package e.e.b.b.c.a.d;

/** The sign-in UI is not here, so nothing reads the request's options. */
public class a {

    /** GoogleIdTokenRequestOptions */
    public static class a_2 {
        public a_2(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                   String linkedServiceId, java.util.List idTokenDepositionScopes, boolean requestVerifiedPhoneNumber) {
        }
    }

    /** PasswordRequestOptions */
    public static class b_2 {
        public b_2(boolean supported) {
        }
    }

    public a(b_2 passwordOptions, a_2 idTokenOptions, String sessionId, boolean autoSelect, int theme) {
    }
}
