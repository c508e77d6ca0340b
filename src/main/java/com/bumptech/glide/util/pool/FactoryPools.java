/*
 * Builds object pools that fall back to a factory when they are empty and that track whether each
 * pooled object is released. create wraps a SynchronizedPool of the given size in a FactoryPool
 * whose resetter does nothing. FactoryPool takes items from the wrapped pool or from the factory
 * and clears each item's released flag. On return it sets the flag, runs the resetter and passes
 * the item to the wrapped pool's a.
 */
package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.SynchronizedPool;
import androidx.core.util.Pool;

public final class FactoryPools {
    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T item);
    }

    public interface Poolable {
        StateVerifier getPoolState();
    }

    public static <T extends Poolable> Pool<T> create(int size, Factory<T> factory) {
        return new FactoryPool(new SynchronizedPool(size), factory, NO_OP_RESETTER);
    }


    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * The released-flag cast requires getPoolState to return a
         * StateVerifier.DefaultStateVerifier; any other verifier throws ClassCastException.
         */
        @Override
        public T b() {
            T item = this.pool.b();
            // The wrapped pool gave nothing, so the factory makes a new item; the log runs only
            // when verbose logging (level 2) is enabled for the tag.
            if (item == null) {
                item = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + item.getClass());
                }
            }
            // Mark the pooled object as in use
            if (item instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) item).getPoolState()).isReleased = false;
            }
            return item;
        }

        @Override
        public boolean a(T item) {
            // Mark the object as released back to the pool
            if (item instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) item).getPoolState()).isReleased = true;
            }
            // The flag is set before the reset and before the item is passed on, and the result of
            // the wrapped pool's a is returned unchanged.
            this.resetter.reset(item);
            return this.pool.a(item);
        }
    }


    /**
     * Shared resetter that leaves items untouched; create uses it for every pool.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };
}
