/*
 * Caches the first value a ScopedProvider returns: get() reads the volatile instance without a
 * lock, and only locks and calls the delegate while instance still holds the UNINITIALIZED
 * sentinel; afterwards the delegate is cleared and the stored object is returned.
 */
package di.scoped;

public final class LazySingleton implements javax.inject.Provider {
    /**
     * Sentinel instead of null, so a null returned by the delegate is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider delegate;
    public volatile Object instance = UNINITIALIZED;

    public LazySingleton(ScopedProvider delegate) {
        this.delegate = delegate;
    }

    public static javax.inject.Provider provider(ScopedProvider delegate) {
        if ((Object) delegate instanceof LazySingleton) {
            return delegate;
        }

        return new LazySingleton(delegate);
    }

    @Override
    public final Object get() {
        Object result = instance;

        // Double-checked locking: the delegate runs once, then is released.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If this throws, nothing is stored and the next get() retries.
                    result = delegate.get();
                    // A re-entrant get() from inside the delegate may already have stored a value;
                    // only the same object is accepted.
                    Object currenctInstance = instance;
                    if (currenctInstance != UNINITIALIZED && currenctInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currenctInstance + " & " + result + ". This "
                                + "is likely due to a circular dependency.");
                    }

                    instance = result;
                    delegate = null;
                }
            }

        }

        return result;
    }
}
