// Stand-in for the ads FullScreenContentCallback: no-op hooks, see stubs/README.md.
package e.e.b.b.a;

public abstract class l_2 {
    public l_2() {
    }

    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void b(a adError) {
    }

    /** onAdImpression */
    public void c() {
    }

    /** onAdShowedFullScreenContent */
    public void d() {
    }
}
