// Stand-in for the Play services TaskExecutors: a is the main-thread executor, see stubs/README.md.
package e.e.b.b.p;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
