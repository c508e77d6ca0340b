// Stand-in for androidx.core.util.Pools.Pool: a pool of reusable objects, see stubs/README.md.
package c.i.m;

public interface d_2<T> {
    /** acquire: a pooled object, or null when the pool is empty. */
    T b();

    /** release: false when the pool is full. */
    boolean a(T instance);
}
