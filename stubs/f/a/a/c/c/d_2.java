// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager: makes the application component once, see stubs/README.md.
package f.a.a.c.c;

public final class d_2 implements f.a.b.b_2 {
    /** The component, made once on first request. */
    private final i.a.a<Object> component;

    public d_2(e_2 supplier) {
        this.component = f.b.a.a(supplier::a);
    }

    @Override
    public Object g() {
        return component.get();
    }
}
