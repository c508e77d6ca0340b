// Stand-in for the One Tap BeginSignInRequest: plain holder, see stubs/README.md.
package e.e.b.b.c.a.d;

public class a {

    /** GoogleIdTokenRequestOptions */
    public static class a_2 {
        public final boolean supported;
        public final String serverClientId;
        public final String nonce;
        public final boolean filterByAuthorizedAccounts;
        public final String linkedServiceId;
        public final java.util.List idTokenDepositionScopes;
        public final boolean requestVerifiedPhoneNumber;

        public a_2(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                   String linkedServiceId, java.util.List idTokenDepositionScopes, boolean requestVerifiedPhoneNumber) {
            this.supported = supported;
            this.serverClientId = serverClientId;
            this.nonce = nonce;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            this.linkedServiceId = linkedServiceId;
            this.idTokenDepositionScopes = idTokenDepositionScopes;
            this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
        }
    }

    /** PasswordRequestOptions */
    public static class b_2 {
        public final boolean supported;

        public b_2(boolean supported) {
            this.supported = supported;
        }
    }

    public final b_2 passwordOptions;
    public final a_2 idTokenOptions;
    public final String sessionId;
    public final boolean autoSelect;
    public final int theme;

    public a(b_2 passwordOptions, a_2 idTokenOptions, String sessionId, boolean autoSelect, int theme) {
        this.passwordOptions = passwordOptions;
        this.idTokenOptions = idTokenOptions;
        this.sessionId = sessionId;
        this.autoSelect = autoSelect;
        this.theme = theme;
    }
}
