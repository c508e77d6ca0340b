// Stand-in for dagger.internal.DoubleCheck: a provider that asks its delegate once and then returns the same instance, see stubs/README.md.
package f.b;

public final class a<T> implements i.a.a<T> {
    private static final Object UNSET = new Object();

    private volatile i.a.a<T> delegate;
    private volatile Object instance = UNSET;

    private a(i.a.a<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /** DoubleCheck.provider */
    public static <T> i.a.a<T> a(i.a.a<T> delegate) {
        if (delegate == null) throw new NullPointerException("delegate");
        if (delegate instanceof a) return delegate;
        return new a<>(delegate);
    }
}
