/*
 * Holds state that a puzzle install worker and a Timer-driven clock share with the screen that
 * creates this controller. Each job runs on its own thread and reports back through its own
 * Handler. The counters and flags are volatile so that values written on those threads are visible
 * on the others. The clock is restarted only through startTimer, which first tears down any timer
 * already running.
 */
package app.install;

import android.content.Context;
import android.os.Handler;

import java.io.InputStream;
import java.util.Timer;

/**
 * State shared with PgnInstaller (puzzle install on a worker thread, reported to installHandler)
 * and TickTask (a clock on a Timer, reported to tickHandler).
 */
public class InstallController {
    public Context context;
    public Handler installHandler;
    public Handler tickHandler;

    public volatile int lineCount;
    public volatile int installedCount;

    public volatile boolean timerRunning;
    public volatile int elapsedTicks;
    public volatile int ticks;
    public Timer timer;

    public InstallController(Context context, Handler installHandler, Handler tickHandler) {
        this.context = context;
        this.installHandler = installHandler;
        this.tickHandler = tickHandler;
    }

    /** Installs the positions of source, or of assets/practice.txt when source is null. */
    public void startInstall(InputStream source) {
        // Each call starts a fresh thread, so two calls run two installs side by side over the
        // same counters.
        new Thread(new PgnInstaller(this, source)).start();
    }

    /** Starts the clock: one tick every periodMs, counting from 0. */
    public void startTimer(long periodMs) {
        // Stopping first means a restart never leaves two timers ticking at once.
        stopTimer();
        ticks = 0;
        timerRunning = true;
        // A daemon Timer does not keep the process alive on its own.
        timer = new Timer(true);
        // The first tick comes one period after the start, not at once.
        timer.schedule(new TickTask(this), periodMs, periodMs);
    }

    public void pauseTimer() {
        // The Timer keeps firing; only the flag changes, and the tick task decides what a cleared
        // flag means.
        timerRunning = false;
    }

    public void resumeTimer() {
        timerRunning = true;
    }

    public void stopTimer() {
        timerRunning = false;
        if (timer != null) {
            // Cancelling and then nulling lets stopTimer be called again, or before any start,
            // without effect.
            timer.cancel();
            timer = null;
        }
    }
}
