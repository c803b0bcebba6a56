/*
 * Holds the single int read from the "all" key by CloudsJsonAdapter; an absent key leaves it at 0.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Clouds {
    @Json(name = "all")
    private int all;

    public final int getAll() {
        return this.all;
    }

    public final void setAll(int i) {
        this.all = i;
    }
}
