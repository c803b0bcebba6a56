/*
 * Holds the lat and lon values as floats. Floats between 32 and 64 are about 3.8e-6 apart, so a
 * sixth decimal place in the JSON may be rounded away.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Coord {
    @Json(name = "lat")
    private float lat;
    @Json(name = "lon")
    private float lon;

    public final float getLat() {
        return this.lat;
    }

    public final float getLon() {
        return this.lon;
    }

    public final void setLat(float f) {
        this.lat = f;
    }

    public final void setLon(float f) {
        this.lon = f;
    }
}
