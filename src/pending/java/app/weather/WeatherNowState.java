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
}
