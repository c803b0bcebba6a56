package com.torraria.shared_resources.weatherdata.model;

/** State of a location's weather data. */
public enum WeatherStatus {
    UNKNOWN,
    LOADING,
    VALID,
    STALE,
    ERROR
}
