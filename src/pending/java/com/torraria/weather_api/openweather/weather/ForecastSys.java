package com.torraria.weather_api.openweather.weather;

import json.JsonClass;
import json.JsonName;

/**
 * Holds the "pod" value of an item's "sys" object. It is null when absent.
 */
@JsonClass(generateAdapter = true)
public class ForecastSys {


    @JsonName(name = "pod")
    private String pod;


    public final String getPod() {
        return this.pod;
    }

    public final void setPod(String str) {
        this.pod = str;
    }
}
