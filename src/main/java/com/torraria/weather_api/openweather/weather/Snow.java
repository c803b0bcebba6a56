/*
 * Holds the 1h and 3h values of a JSON snow object as boxed Floats, null until set. The
 * CurrentRootobject and ListItem adapters read it through the adapter Moshi supplies for Snow.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public class Snow {


    @Json(name = "1h")
    private Float oneHour;
    @Json(name = "3h")
    private Float threeHour;


    public final Float getOneHour() {
        return this.oneHour;
    }

    public final Float getThreeHour() {
        return this.threeHour;
    }

    public final void setOneHour(Float f) {
        this.oneHour = f;
    }

    public final void setThreeHour(Float f) {
        this.threeHour = f;
    }
}
