// Stand-in for androidx.core.util.Pools.SynchronizedPool: a fixed-size thread-safe pool, see stubs/README.md.
package androidx.core.util;

public class SynchronizedPool<T> implements Pool<T> {
    private final Object[] pool;
    private int size;

    public SynchronizedPool(int maxPoolSize) {
        if (maxPoolSize <= 0) throw new IllegalArgumentException("The max pool size must be > 0");
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T b() {
        if (size == 0) return null;
        size--;
        T instance = (T) pool[size];
        pool[size] = null;
        return instance;
    }

    @Override
    public synchronized boolean a(T instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) throw new IllegalStateException("Already in the pool!");
        }
        if (size == pool.length) return false;
        pool[size++] = instance;
        return true;
    }
}
