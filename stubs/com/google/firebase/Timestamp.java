// Stand-in for the Firebase Timestamp: seconds and nanoseconds since the epoch, see stubs/README.md.
package com.google.firebase;

public class Timestamp {
    /** seconds */
    public final long p;
    /** nanoseconds */
    public final int q;

    /**
     * Only nanoseconds are checked; Firebase's Timestamp also rejects seconds outside years 1 to
     * 9999.
     */
    public Timestamp(long seconds, int nanoseconds) {
        if (nanoseconds < 0 || nanoseconds >= 1_000_000_000) {
            throw new IllegalArgumentException("Timestamp nanoseconds out of range: " + nanoseconds);
        }
        this.p = seconds;
        this.q = nanoseconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && ((Timestamp) o).p == p && ((Timestamp) o).q == q;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(p) * 31 + q;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + p + ", nanoseconds=" + q + ")";
    }
}
