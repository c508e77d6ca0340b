// Stand-in for the Realtime Database Repo (unnamed in the code): see stubs/README.md.
package e.e.d.u.z;

public class Repo {
    /** scheduleNow: the in-process tree needs no run loop, so the work runs at once. */
    public void p(Runnable work) {
        work.run();
    }
}
