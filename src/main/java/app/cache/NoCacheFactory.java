package app.cache;

import com.bumptech.glide.load.DataSource;

/** Gives the no-op check for every source: loaded images appear without a transition. */
public final class NoCacheFactory implements StrategyProvider {
    @Override
    public CacheCheck createStrategy(DataSource dataSource, boolean hasDiskIO) {
        return NoCacheStrategy.INSTANCE;
    }
}
