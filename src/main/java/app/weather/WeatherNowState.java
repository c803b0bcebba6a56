package app.weather;

import app.weather.ui.WeatherUiModel;

import location.Location2;

/**
 * HasWeather always returns a non-null getWeather() and NoWeather always returns null.
 */
public interface WeatherNowState {

    Location2 getLocationData();

    WeatherUiModel getWeather();

    boolean isGpsLocation();

    boolean isImageLoading();

    boolean isLoading();

    boolean isNoLocationAvailable();

    /** The location shown (the radar's and the detail panes' name for getLocationData). */
    default Location2 selectedLocation() {
        return getLocationData();
    }

    default Location2 getLocation() {
        return getLocationData();
    }

    /** No location is set up yet: the Now screen shows its "add a location" prompt. */
    default boolean isLocationNotSet() {
        return isNoLocationAvailable();
    }
}
