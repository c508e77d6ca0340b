// Stand-in for the Material SnackbarManager: one snackbar shown at a time, the next one queued, timeouts on the main looper, see stubs/README.md.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager {
    private static SnackbarManager instance;

    /** The snackbar's side: show it, dismiss it with an event (2 timeout, 3 manual, 4 consecutive). */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A snackbar's record: its callback and duration. */
    public static class SnackbarRecord {
        /**
         * Held strongly, unlike Material, which holds the callback weakly so a collected snackbar
         * is skipped.
         */
        public final Callback callback;
        public int b;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = callback;
            this.b = duration;
        }
    }

    /** The lock. */
    public final Object a = new Object();
    /** Carries the timeouts: message 0 with the record. */
    public final Handler b = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) {
            timedOut((SnackbarRecord) msg.obj);
            return true;
        }
        return false;
    });
    /** The snackbar shown. */
    public SnackbarRecord c;
    /** The snackbar waiting. */
    public SnackbarRecord d;

    /** getInstance */
    public static synchronized SnackbarManager b() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** isCurrentSnackbarLocked */
    public boolean c(Callback callback) {
        return c != null && callback != null && c.callback == callback;
    }

    /** isNextSnackbarLocked */
    public boolean d(Callback callback) {
        return d != null && callback != null && d.callback == callback;
    }

    /** scheduleTimeoutLocked: an indefinite (-2) snackbar stays. */
    public void g(SnackbarRecord record) {
        if (record.b == -2) {
            return;
        }
        int delay = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), delay);
    }

    /** cancelSnackbarLocked */
    public boolean a(SnackbarRecord record, int event) {
        Callback callback = record.callback;
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** showNextSnackbarLocked */
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            if (c.callback != null) {
                c.callback.show();
            } else {
                c = null;
            }
        }
    }

    /** The snackbar asks to be dismissed. */
    public void dismiss(Callback callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            } else if (d(callback)) {
                a(d, event);
            }
        }
    }

    /** The snackbar is on screen: its timeout starts. */
    public void onShown(Callback callback) {
        synchronized (a) {
            if (c(callback)) {
                g(c);
            }
        }
    }

    /** The snackbar has left the screen: the next one is shown. */
    public void onDismissed(Callback callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                if (d != null) {
                    h();
                }
            }
        }
    }

    private void timedOut(SnackbarRecord record) {
        synchronized (a) {
            if (c == record || d == record) {
                a(record, 2);
            }
        }
    }
}
