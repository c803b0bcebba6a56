/*
 * Makes keys made of an object plus a width and height, reusing instances from a shared deque when
 * one is available. obtain sets the key and zeroes both sizes, so equality and hashing then depend
 * on the key alone.
 */
package app.loader;

import java.util.ArrayDeque;

import com.bumptech.glide.util.Util;

public final class PoolableKey {

    public static final ArrayDeque POOL;
    public              int        height;
    public              Object     key;
    public              int        width;

    static {
        POOL = new ArrayDeque<>(0);
    }

    public static PoolableKey obtain(Object key) {
        PoolableKey poolableKey;

        // The deque is shared by all callers, so polling is done under its lock.
        synchronized(POOL) {
            poolableKey = (PoolableKey) POOL.poll();
        }

        if (poolableKey == null) {
            poolableKey = new PoolableKey();
        }

        poolableKey.key = key;
        // Both sizes are reset because a reused instance may still carry values from earlier use.
        poolableKey.height = 0;
        poolableKey.width = 0;

        return poolableKey;
    }

    @Override
    public final boolean equals(Object object) {
        boolean isEqual = false;

        if (object instanceof PoolableKey) {
            PoolableKey poolableKey = (PoolableKey) object;

            if ((this.height == poolableKey.height) && (this.width == poolableKey.width) && this.key.equals(poolableKey.key)) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // With width 2, height 3 and a key hash of 10, this gives 10 + (2*31+3)*31 = 2025; with
        // both sizes 0 it is just the key's hash.
        return this.key.hashCode() + (((this.width * 31) + this.height) * 31);
    }
}
