/*
 * Contract for a yes-or-no check on an object, given a WeatherDetail.
 */
package app.cache;

public interface CacheCheck {
    boolean checkResource(Object transform, WeatherDetail dataXx);
}
