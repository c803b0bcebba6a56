/*
 * Holds what ForecastRootobjectJsonAdapter reads from the JSON keys city and list: a City and the
 * ListItem entries. The list accessors take and return a raw List.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import java.util.List;

@JsonClass(generateAdapter = true)
public class ForecastRootobject {


    @Json(name = "city")
    private City city;
    @Json(name = "list")
    private List<ListItem> list;


    public final City getCity() {
        return this.city;
    }

    public final List getList() {
        return this.list;
    }

    public final void setCity(City city) {
        this.city = city;
    }

    public final void setList(List list) {
        this.list = list;
    }
}
