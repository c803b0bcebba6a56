/*
 * Holds one hour's forecast as JsonModel fields and implements ForecastEntry by returning tempF
 * from highTemperature(), tempC from lowTemperature(), time from time() and details from values().
 * That is why the charts get Fahrenheit from the high and Celsius from the low. Every other
 * accessor is a second name for one field.
 */
package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** Forecast for one hour. The record-style accessors are the names the chart and list rows use. */
public class HourlyForecast extends ForecastEntry {
    /**
     * ForecastRecord's constructor copies this value into its dateTime, so set it before building
     * a record.
     */
    public ZonedDateTime time;
    public Float tempF;
    public Float tempC;
    public String description;
    public String icon;
    /**
     * The hour's own wind speeds are separate from details.windMph and details.windKph; setting
     * one pair leaves the other as it was.
     */
    public Float windMph;
    public Float windKph;
    public Integer windDegrees;
    public ForecastDetails details;

    public ZonedDateTime getTime() { return time; }
    public void setTime(ZonedDateTime value) { time = value; }
    public ZonedDateTime getDateTime() { return time; }
    public ZonedDateTime startTime() { return time; }
    public ZonedDateTime formatter() { return time; }
    public void setTempF(Float value) { tempF = value; }
    public void setTempC(Float value) { tempC = value; }
    public Float getTemperatureF() { return tempF; }
    public Float getTemperatureC() { return tempC; }
    /**
     * An hour has a single temperature, so highFahrenheit and highCelsius return tempF and tempC.
     */
    public Float highFahrenheit() { return tempF; }
    public Float highCelsius() { return tempC; }
    public void setDescription(String value) { description = value; }
    public String getSummary() { return description; }
    public String condition() { return description; }
    public String getIcon() { return icon; }
    public void setIcon(String value) { icon = value; }
    public String icon() { return icon; }
    public void setWindMph(Float value) { windMph = value; }
    public Float getWindSpeedMph() { return windMph; }
    public Float windMph() { return windMph; }
    public void setWindKph(Float value) { windKph = value; }
    public Float getWindSpeedKph() { return windKph; }
    /**
     * windSpeed() is in km/h, taken from windKph.
     */
    public Float windSpeed() { return windKph; }
    /**
     * No setter writes windDegrees; it is filled by JSON reading or direct field access.
     */
    public Integer getWindDirection() { return windDegrees; }
    public Integer windDegrees() { return windDegrees; }
    public ForecastDetails getDetails() { return details; }
    public void setDetails(ForecastDetails value) { details = value; }
    /**
     * wind() returns the whole details object, the same one as getDetails() and values().
     */
    public ForecastDetails wind() { return details; }

    @Override public ZonedDateTime time() { return time; }
    @Override public Float highTemperature() { return tempF; }
    @Override public Float lowTemperature() { return tempC; }
    @Override public ForecastDetails values() { return details; }
}
