package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/**
 * Base of the daily and hourly forecast entries, as the forecast charts read them. The chart plots
 * highTemperature() for Fahrenheit and lowTemperature() for Celsius.
 */
public abstract class ForecastEntry extends JsonModel {
    public abstract ZonedDateTime time();

    /** The entry's temperature in Fahrenheit. */
    public abstract Float highTemperature();

    /** The entry's temperature in Celsius. */
    public abstract Float lowTemperature();

    public abstract ForecastDetails values();
}
