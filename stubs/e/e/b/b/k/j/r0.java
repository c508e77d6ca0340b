// Stand-in for the Play Games getAllLeaderboardsIntent call: a plain Intent, see stubs/README.md.
package e.e.b.b.k.j;

import android.content.Intent;

public class r0 implements l_2.Call {
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    public static final r0 a = new r0();

    private r0() {
    }

    @Override
    public Object run(m0 sdk) {
        return new Intent(ACTION_VIEW_LEADERBOARDS);
    }
}
