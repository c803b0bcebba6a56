/*
 * Holds one element of ForecastRootobject's list. It has a dt timestamp, nested Main, Clouds,
 * Wind, Rain, Snow and ForecastSys objects, a weather list, visibility, pop and the dt_txt string.
 * Only dt is a primitive, so it reads 0 when its key was absent, while every other property stays
 * null until set.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import java.util.List;

@JsonClass(generateAdapter = true)
public class ListItem {


    /**
     * ListItemJsonAdapter reads dt with a Long.TYPE adapter and unboxes it in setDt. A missing key
     * therefore leaves 0, and a JSON null fails while reading.
     */
    @Json(name = "dt")
    private long dt;
    @Json(name = "main")
    private Main main;
    @Json(name = "weather")
    private List<WeatherItem> weather;
    @Json(name = "clouds")
    private Clouds clouds;
    @Json(name = "wind")
    private Wind wind;
    @Json(name = "visibility")
    private Integer visibility;
    @Json(name = "pop")
    private Float pop;
    @Json(name = "rain")
    private Rain rain;
    @Json(name = "snow")
    private Snow snow;
    @Json(name = "sys")
    private ForecastSys sys;
    /**
     * ListItemJsonAdapter matches and writes the dt_txt key itself, so changing this annotation
     * alone does not change the JSON key.
     */
    @Json(name = "dt_txt")
    private String dtTxt;


    public final Clouds getClouds() {
        return this.clouds;
    }

    public final long getDt() {
        return this.dt;
    }

    public final String getDtTxt() {
        return this.dtTxt;
    }

    public final Main getMain() {
        return this.main;
    }

    public final Float getPop() {
        return this.pop;
    }

    public final Rain getRain() {
        return this.rain;
    }

    public final Snow getSnow() {
        return this.snow;
    }

    public final ForecastSys getSys() {
        return this.sys;
    }

    public final Integer getVisibility() {
        return this.visibility;
    }

    /**
     * Raw List: ListItemJsonAdapter fills it with WeatherItem objects, but setWeather accepts any
     * list.
     */
    public final List getWeather() {
        return this.weather;
    }

    public final Wind getWind() {
        return this.wind;
    }

    public final void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public final void setDt(long dt) {
        this.dt = dt;
    }

    public final void setDtTxt(String str) {
        this.dtTxt = str;
    }

    public final void setMain(Main main) {
        this.main = main;
    }

    public final void setPop(Float f) {
        this.pop = f;
    }

    public final void setRain(Rain rain) {
        this.rain = rain;
    }

    public final void setSnow(Snow snow) {
        this.snow = snow;
    }

    public final void setSys(ForecastSys forecastSys) {
        this.sys = forecastSys;
    }

    public final void setVisibility(Integer num) {
        this.visibility = num;
    }

    public final void setWeather(List list) {
        this.weather = list;
    }

    public final void setWind(Wind wind) {
        this.wind = wind;
    }
}
