// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager: makes the application component once, see stubs/README.md.
package f.a.a.c.c;

public final class d_2 implements f.a.b.b_2 {
    private final e_2 supplier;
    private final Object lock = new Object();
    private volatile Object component;

    public d_2(e_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object g() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) component = supplier.a();
            }
        }
        return component;
    }
}
