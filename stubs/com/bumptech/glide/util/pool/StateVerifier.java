// Stand-in for Glide's StateVerifier: DefaultStateVerifier keeps whether a pooled object is released, see stubs/README.md.
package com.bumptech.glide.util.pool;

public abstract class StateVerifier {
    /** DefaultStateVerifier */
    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * A bare public flag here; Glide's verifier also has checks that throw when a released
         * object is used.
         */
        public volatile boolean isReleased;
    }
}
