// Stand-in for the Realtime Database Repo (unnamed in the code): see stubs/README.md.
package com.google.firebase.database.core;

public class Repo {
    /** scheduleNow: the in-process tree needs no run loop, so the work runs at once. */
    public void scheduleNow(Runnable work) {
        work.run();
    }
}
