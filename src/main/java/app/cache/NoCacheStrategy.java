/*
 * A CacheCheck that answers false for every input. It is shared through INSTANCE, so callers need
 * no new objects.
 */
package app.cache;


public final class NoCacheStrategy implements CacheCheck {
    public static final NoCacheStrategy INSTANCE = new NoCacheStrategy();

    public static final StrategyProvider lock = new NoCacheFactory();

    @Override
    public final boolean checkResource(Object transform, WeatherDetail dataXx) {
        return false;
    }
}
