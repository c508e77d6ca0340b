// Stand-in for FirebaseRemoteConfigSettings and its Builder, see stubs/README.md.
package e.e.d.h0;

/** Nothing of the settings is read here (see j_2.l). */
public class o {
    private o() {
    }

    /** Builder */
    public static class b_2 {
        public b_2() {
        }

        /** setMinimumFetchIntervalInSeconds */
        public b_2 b(long seconds) {
            return this;
        }

        /** build */
        public o a() {
            return new o();
        }
    }
}
