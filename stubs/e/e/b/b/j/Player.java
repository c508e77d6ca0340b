// Stand-in for the Play Games Player (unnamed in the code): see stubs/README.md.
package e.e.b.b.j;

public interface Player {
    /** getPlayerId */
    String c1();
}
