// Stand-in for FirebaseRemoteConfigSettings and its Builder, see stubs/README.md.
package e.e.d.h0;

public class o {
    public final long minimumFetchIntervalSeconds;

    public o(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** Builder */
    public static class b_2 {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        public b_2() {
        }

        /** setMinimumFetchIntervalInSeconds */
        public b_2 b(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number.");
            }
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        /** build */
        public o a() {
            return new o(minimumFetchIntervalSeconds);
        }
    }
}
