// Stand-in for the Play Core TaskExecutors: a is the main-thread executor, see stubs/README.md.
package e.e.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
