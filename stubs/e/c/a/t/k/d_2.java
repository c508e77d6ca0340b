// Stand-in for Glide's StateVerifier: b_2 keeps whether a pooled object is released, see stubs/README.md.
package e.c.a.t.k;

public abstract class d_2 {
    /** DefaultStateVerifier */
    public static class b_2 extends d_2 {
        /** isReleased */
        public volatile boolean a;
    }
}
