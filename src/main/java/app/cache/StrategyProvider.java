package app.cache;

import com.bumptech.glide.load.DataSource;

/**
 * Creates a cache check for a {@link DataSource}.
 */
public interface StrategyProvider {
    /**
     * Implementations here can return the same instance on repeated calls.
     */
    CacheCheck createStrategy(DataSource dataSource, boolean hasDiskIO);
}
