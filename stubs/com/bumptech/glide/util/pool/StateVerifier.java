// Stand-in for Glide's StateVerifier: b_2 keeps whether a pooled object is released, see stubs/README.md.
package com.bumptech.glide.util.pool;

public abstract class StateVerifier {
    /** DefaultStateVerifier */
    public static class DefaultStateVerifier extends StateVerifier {
        /** isReleased */
        public volatile boolean isReleased;
    }
}
