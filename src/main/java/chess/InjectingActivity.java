package chess;

import c.b.k.j_2;

public abstract class InjectingActivity  extends j_2
    implements f.a.b.b_2 {

    /**
     * volatile lets the unlocked null check in g() see a fully built component.
     */
    public volatile f.a.a.c.c.a component;
    public final Object lock = new Object();
    public boolean notified = false;

    public InjectingActivity()
    {

        C(new ReadyCallback(this));
    }

    @Override
    public final Object g() {
        // Double-checked so the component is built at most once, even with concurrent callers.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new f.a.a.c.c.a(this);
                }
            }
        }

        return this.component.g();
    }

    /**
     * Runs onActivityReady at most once per instance. The flag is unsynchronized, so all calls
     * must come from one thread. The casts throw unless this is a GameActivity and g() returns an
     * ActivityCallback.
     */
    public void notifyReady() {
        if(!notified) {
            this.notified = true;
            GameActivity gm = (GameActivity) this;
            ActivityCallback _appActivityCallback =
                    (ActivityCallback) g();
                _appActivityCallback.onActivityReady(gm);
        }
    }
}
