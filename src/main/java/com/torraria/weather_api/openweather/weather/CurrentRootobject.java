/*
 * Holds the root object of a JSON payload: text and numeric values, nested Clouds, Coord, Main,
 * Rain, Snow, CurrentSys and Wind objects, and a list under "weather". Each field has a final
 * getter and setter that only store or return it. @JsonClass(generateAdapter = true) makes Moshi
 * look for CurrentRootobjectJsonAdapter in this package when asked to adapt this type.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class CurrentRootobject {
    @Json(name = "base")
    private String base;
    @Json(name = "clouds")
    private Clouds clouds;
    /**
     * cod, id, timezone and visibility are int and dt is long. Each therefore reads as 0 when
     * never set and cannot hold null. Nothing here checks their ranges.
     */
    @Json(name = "cod")
    private int cod;
    @Json(name = "coord")
    private Coord coord;
    @Json(name = "dt")
    private long dt;
    @Json(name = "id")
    private int id;
    @Json(name = "main")
    private Main main;
    @Json(name = "name")
    private String name;
    /**
     * rain, snow and the other nested values are object references, so each stays null when never
     * set. Read through them only after a null check.
     */
    @Json(name = "rain")
    private Rain rain;
    @Json(name = "snow")
    private Snow snow;
    @Json(name = "sys")
    private CurrentSys sys;
    @Json(name = "timezone")
    private int timezone;
    @Json(name = "visibility")
    private int visibility;
    /**
     * The field is declared as List<WeatherItem>, but getWeather returns and setWeather accepts a
     * raw List. The compiler therefore does not check the element type of a list passed through
     * these accessors.
     */
    @Json(name = "weather")
    private List<WeatherItem> weather;
    @Json(name = "wind")
    private Wind wind;

    public final void setTimezone(int i) {
        this.timezone = i;
    }

    public final void setVisibility(int i) {
        this.visibility = i;
    }

    public final void setWeather(List list) {
        this.weather = list;
    }

    public final void setWind(Wind wind) {
        this.wind = wind;
    }

    public final String getBase() {
        return this.base;
    }

    public final Clouds getClouds() {
        return this.clouds;
    }

    public final int getCod() {
        return this.cod;
    }

    public final Coord getCoord() {
        return this.coord;
    }

    public final long getDt() {
        return this.dt;
    }

    public final int getId() {
        return this.id;
    }

    public final Main getMain() {
        return this.main;
    }

    public final String getName() {
        return this.name;
    }

    public final Rain getRain() {
        return this.rain;
    }

    public final Snow getSnow() {
        return this.snow;
    }

    public final CurrentSys getSys() {
        return this.sys;
    }

    public final int getTimezone() {
        return this.timezone;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final List getWeather() {
        return this.weather;
    }

    public final Wind getWind() {
        return this.wind;
    }

    public final void setBase(String str) {
        this.base = str;
    }

    public final void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public final void setCod(int i) {
        this.cod = i;
    }

    public final void setCoord(Coord coord) {
        this.coord = coord;
    }

    public final void setDt(long j) {
        this.dt = j;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setMain(Main main) {
        this.main = main;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setRain(Rain rain) {
        this.rain = rain;
    }

    public final void setSnow(Snow snow) {
        this.snow = snow;
    }

    public final void setSys(CurrentSys currentSys) {
        this.sys = currentSys;
    }
}
