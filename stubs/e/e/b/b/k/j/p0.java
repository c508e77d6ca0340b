// Stand-in for the Play Games loadCurrentPlayerLeaderboardScore call: the kept score or no data, see stubs/README.md.
package e.e.b.b.k.j;

public class p0 implements l_2.Call {
    public final String leaderboardId;

    public p0(String leaderboardId, int timeSpan, int collection) {
        this.leaderboardId = leaderboardId;
    }

    @Override
    public Object run(m0 sdk) {
        synchronized (sdk.scores) {
            Long score = sdk.scores.get(leaderboardId);
            e.e.b.b.j.p.a data = score == null ? null : () -> score;
            return new e.e.b.b.j.a<>(data);
        }
    }
}
