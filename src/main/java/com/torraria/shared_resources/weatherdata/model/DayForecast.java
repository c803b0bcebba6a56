/*
 * One day of a forecast, held in public fields: max and min temperatures in both units, a
 * description, an icon and a ForecastDetails. It implements ForecastEntry's time, highTemperature,
 * lowTemperature and values. The date is exposed both as getDate and getTime, and setDate and
 * setTime write the same field.
 */
package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** Forecast for one day. */
public class DayForecast extends ForecastEntry {
    public ZonedDateTime date;
    public Float maxTempF;
    public Float maxTempC;
    public Float minTempF;
    public Float minTempC;
    public String description;
    /** Weather icon glyph; it is also the condition code that descriptions are looked up by. */
    public String icon;
    public ForecastDetails details;

    public ZonedDateTime getDate() { return date; }
    public void setDate(ZonedDateTime value) { date = value; }
    public ZonedDateTime getTime() { return date; }
    public void setTime(ZonedDateTime value) { date = value; }
    public void setMaxTempF(Float value) { maxTempF = value; }
    public void setMaxTempC(Float value) { maxTempC = value; }
    public void setMinTempF(Float value) { minTempF = value; }
    public void setMinTempC(Float value) { minTempC = value; }
    /**
     * The day's temperature getters return the maximum. The minimum comes from getLowTemperatureF
     * and getLowTemperatureC.
     */
    public Float getTemperatureF() { return maxTempF; }
    public Float getTemperatureC() { return maxTempC; }
    public Float getLowTemperatureF() { return minTempF; }
    public Float getLowTemperatureC() { return minTempC; }
    public String getDescription() { return description; }
    public void setDescription(String value) { description = value; }
    public String getIcon() { return icon; }
    public void setIcon(String value) { icon = value; }
    public String getConditionCode() { return icon; }
    public ForecastDetails getDetails() { return details; }
    public void setDetails(ForecastDetails value) { details = value; }

    /**
     * time(), getDate and getTime all return the same date field.
     */
    @Override public ZonedDateTime time() { return date; }
    /**
     * The ForecastEntry high comes from the Fahrenheit maximum.
     */
    @Override public Float highTemperature() { return maxTempF; }
    @Override public Float lowTemperature() { return maxTempC; }
    /**
     * values() returns the same ForecastDetails as getDetails.
     */
    @Override public ForecastDetails values() { return details; }
}
