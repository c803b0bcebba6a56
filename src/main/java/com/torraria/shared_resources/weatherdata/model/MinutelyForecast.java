/*
 * Holds one minute-by-minute point, its time and precipitation, which JsonModel serialises under
 * those field names.
 */
package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** Precipitation for one point of the minute-by-minute forecast. */
public class MinutelyForecast extends JsonModel {
    public ZonedDateTime time;
    /** Precipitation in millimetres. */
    public Float precipitation;

    public ZonedDateTime getTime() { return time; }
    public void setTime(ZonedDateTime value) { time = value; }
    public ZonedDateTime time() { return time; }
    public void setPrecipitation(Float value) { precipitation = value; }
    /**
     * getRainMm and amount are read-only aliases of precipitation, in millimetres.
     */
    public Float getRainMm() { return precipitation; }
    public Float amount() { return precipitation; }
}
