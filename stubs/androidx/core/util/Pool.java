// Stand-in for androidx.core.util.Pools.Pool: a pool of reusable objects, see stubs/README.md.
package androidx.core.util;

public interface Pool<T> {
    /** acquire: a pooled object, or null when the pool is empty. */
    T b();

    /** release: false when the pool is full. */
    boolean a(T instance);
}
