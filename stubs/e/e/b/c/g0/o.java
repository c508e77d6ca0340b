// Stand-in for the Material SnackbarManager: one snackbar shown at a time, the next one queued, timeouts on the main looper, see stubs/README.md.
package e.e.b.c.g0;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class o {
    private static o instance;

    /** The snackbar's side: show it, dismiss it with an event (2 timeout, 3 manual, 4 consecutive). */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** A snackbar's record: its callback and duration. */
    public static class c_2 {
        public final b_2 a;
        public int b;

        public c_2(int duration, b_2 callback) {
            this.a = callback;
            this.b = duration;
        }
    }

    /** The lock. */
    public final Object a = new Object();
    /** Carries the timeouts: message 0 with the record. */
    public final Handler b = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) {
            timedOut((c_2) msg.obj);
            return true;
        }
        return false;
    });
    /** The snackbar shown. */
    public c_2 c;
    /** The snackbar waiting. */
    public c_2 d;

    /** getInstance */
    public static synchronized o b() {
        if (instance == null) {
            instance = new o();
        }
        return instance;
    }

    /** isCurrentSnackbarLocked */
    public boolean c(b_2 callback) {
        return c != null && callback != null && c.a == callback;
    }

    /** isNextSnackbarLocked */
    public boolean d(b_2 callback) {
        return d != null && callback != null && d.a == callback;
    }

    /** scheduleTimeoutLocked: an indefinite (-2) snackbar stays. */
    public void g(c_2 record) {
        if (record.b == -2) {
            return;
        }
        int delay = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), delay);
    }

    /** cancelSnackbarLocked */
    public boolean a(c_2 record, int event) {
        b_2 callback = record.a;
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
            if (c.a != null) {
                c.a.show();
            } else {
                c = null;
            }
        }
    }

    /** The snackbar asks to be dismissed. */
    public void dismiss(b_2 callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            } else if (d(callback)) {
                a(d, event);
            }
        }
    }

    /** The snackbar is on screen: its timeout starts. */
    public void onShown(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                g(c);
            }
        }
    }

    /** The snackbar has left the screen: the next one is shown. */
    public void onDismissed(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                if (d != null) {
                    h();
                }
            }
        }
    }

    private void timedOut(c_2 record) {
        synchronized (a) {
            if (c == record || d == record) {
                a(record, 2);
            }
        }
    }
}
