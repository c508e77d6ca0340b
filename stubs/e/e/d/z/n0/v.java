// Stand-in for the Firestore util Executors: b runs a command at once, see stubs/README.md.
package e.e.d.z.n0;

import java.util.concurrent.Executor;

public class v {
    /** DIRECT_EXECUTOR */
    public static final Executor b = Runnable::run;
}
