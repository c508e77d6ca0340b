// Stand-in for the Play Games LeaderboardsClient interface: see stubs/README.md.
package e.e.b.b.j;

public interface h_2 {
}
