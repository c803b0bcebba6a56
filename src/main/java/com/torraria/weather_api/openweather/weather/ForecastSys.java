/*
 * Holds the pod string from the sys object inside each ListItem; it stays null when that key is
 * absent.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public class ForecastSys {


    @Json(name = "pod")
    private String pod;


    public final String getPod() {
        return this.pod;
    }

    public final void setPod(String str) {
        this.pod = str;
    }
}
