// Stand-in for the Play Games LeaderboardsClient: see stubs/README.md.
package e.e.b.b.k.j;

import e.e.b.b.j.h_2;

public class v0 implements h_2 {
    public final n a;

    public v0(n client) {
        this.a = client;
    }
}
