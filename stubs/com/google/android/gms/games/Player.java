// Stand-in for the Play Games Player (unnamed in the code): see stubs/README.md.
package com.google.android.gms.games;

public interface Player {
    /** getPlayerId */
    String c1();
}
