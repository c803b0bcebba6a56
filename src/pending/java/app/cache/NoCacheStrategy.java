package app.cache;

import app.extras.AppHelper;

/**
 * Shared no-op check whose checkResource returns false for every input.
 */
public final class NoCacheStrategy implements CacheCheck {
    public static final NoCacheStrategy INSTANCE = new NoCacheStrategy();

    public static final AppHelper lock = new AppHelper();

    @Override
    public final boolean checkResource(Object transform, WeatherDetail dataXx) {
        return false;
    }
}
