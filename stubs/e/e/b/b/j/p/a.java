// Stand-in for the Play Games LeaderboardScore: see stubs/README.md.
package e.e.b.b.j.p;

public interface a {
    /** getRawScore */
    long A0();
}
