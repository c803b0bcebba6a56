/*
 * Model for a city entry: a nested Coord, the country and name strings, and an int id, read and
 * written by CityJsonAdapter through these accessors. A missing "id" leaves 0 because the field is
 * primitive, so 0 cannot be told apart from an absent key. coord, country and name default to
 * null.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class City {
    @Json(name = "coord")
    private Coord coord;
    @Json(name = "country")
    private String country;
    @Json(name = "id")
    private int id;
    @Json(name = "name")
    private String name;

    public final Coord getCoord() {
        return this.coord;
    }

    public final String getCountry() {
        return this.country;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCoord(Coord coord) {
        this.coord = coord;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
