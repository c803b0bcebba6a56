/*
 * A StrategyProvider that asks a StrategyFactory for its check and wraps that result in a
 * BitmapGlideAnimation.
 */
package app.cache;


import com.bumptech.glide.load.DataSource;

public final class WrappingStrategyFactory implements StrategyProvider {

    public final StrategyProvider delegate;

    public WrappingStrategyFactory(StrategyFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CacheCheck createStrategy(DataSource source, boolean hasDiskIO) {
        final CacheCheck base = delegate.createStrategy(source, hasDiskIO);
        // A new wrapper is built on every call, even when the delegate hands back the same check,
        // so two calls give distinct objects.
        return new BitmapGlideAnimation(this, base, 13);
    }
}
