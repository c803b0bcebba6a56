/*
 * Holds the country, sunrise and sunset values that CurrentRootobjectJsonAdapter reads from the
 * sys key. The sunrise and sunset values are boxed Longs that stay null until set.
 * @JsonClass(generateAdapter = true) makes Moshi use CurrentSysJsonAdapter for this class.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public class CurrentSys {


    @Json(name = "country")
    private String country;
    @Json(name = "sunrise")
    private Long sunrise;
    @Json(name = "sunset")
    private Long sunset;

    public final String getCountry() {
        return this.country;
    }

    public final Long getSunrise() {
        return this.sunrise;
    }

    public final Long getSunset() {
        return this.sunset;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setSunrise(Long l) {
        this.sunrise = l;
    }

    public final void setSunset(Long l) {
        this.sunset = l;
    }
}
