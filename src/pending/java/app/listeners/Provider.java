/*
 * Supplies a WeatherDetail each time get is called.
 */
package app.listeners;

public interface Provider {
    WeatherDetail get();
}
