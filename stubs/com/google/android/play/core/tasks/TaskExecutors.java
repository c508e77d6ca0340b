// Stand-in for the Play Core TaskExecutors: a is the main-thread executor, see stubs/README.md.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class TaskExecutors {
    /** The same executor as the Play services one. */
    public static final Executor MAIN_THREAD = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
