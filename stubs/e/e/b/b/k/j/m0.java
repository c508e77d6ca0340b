// Stand-in for the Play Games SDK (PlayGamesSdk and its singleton): holds the leaderboard scores
// kept in memory per leaderboard id. See stubs/README.md.
package e.e.b.b.k.j;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class m0 {
    private static m0 instance;

    /** best score per leaderboard id */
    final Map<String, Long> scores = new HashMap<>();

    private m0() {
    }

    /** PlayGamesSdk.initialize */
    public static synchronized void c(Context context) {
        if (instance == null) {
            instance = new m0();
        }
    }

    /** the initialisation check */
    public static synchronized void b() {
        if (instance == null) {
            throw new IllegalStateException("PlayGamesSdk.initialize(Context) must be called first");
        }
    }

    /** the SDK singleton */
    public static synchronized m0 a() {
        b();
        return instance;
    }
}
