// Stand-in for the Play Core TaskExecutors: a is the main-thread executor, see stubs/README.md.
package e.e.b.d.a.h;

import java.util.concurrent.Executor;

public class d_2 {
    /** The same executor as the Play services one. */
    public static final Executor a = e.e.b.b.p.k_2.a;
}
