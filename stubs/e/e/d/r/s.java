// Stand-in for the Google auth credential (id token, access token), see stubs/README.md.
package e.e.d.r;

public class s {
    public final String idToken;

    public s(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        this.idToken = idToken;
    }
}
