package app.cache;

import com.bumptech.glide.load.DataSource;


/**
 * Builds one DrawableCrossFadeTransition lazily and returns it for every source except MEMORY_CACHE.
 * hasDiskIO is ignored.
 */
public final class StrategyFactory implements StrategyProvider {
    public final int width;
    public final boolean useCache;
    /**
     * Stays null until the first request from a source other than MEMORY_CACHE.
     */
    public DrawableCrossFadeTransition cachedStrategy;

    public StrategyFactory(int width,boolean useCache) {
        this.width = width;
        this.useCache = useCache;
    }

    @Override
    public final CacheCheck createStrategy(DataSource source, boolean hasDiskIO) {
        // Memory hits get the no-op check; otherwise the strategy is created once and reused.
        return source == DataSource.MEMORY_CACHE
                ? NoCacheStrategy.INSTANCE
                : this.cachedStrategy != null
                    ?this.cachedStrategy
                    : (this.cachedStrategy = new DrawableCrossFadeTransition(width,useCache));
    }

}
