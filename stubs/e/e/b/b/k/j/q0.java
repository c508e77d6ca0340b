// Stand-in for the Play Games submitScore call: keeps the best score per leaderboard, see stubs/README.md.
package e.e.b.b.k.j;

public class q0 implements l_2.Call {
    public final String leaderboardId;
    public final long score;

    public q0(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public Object run(m0 sdk) {
        synchronized (sdk.scores) {
            sdk.scores.merge(leaderboardId, score, Math::max);
        }
        return null;
    }
}
