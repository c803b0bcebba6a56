/*
 * Holds the numbers read from a JSON main object: temperatures, humidity, pressure and two level
 * values. temp, tempMin, tempMax, humidity and pressure are primitives that read 0 when their key
 * was absent, so an absent value cannot be told apart from a real zero. feelsLike, seaLevel and
 * grndLevel are boxed and stay null instead.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public class Main {


    @Json(name = "temp")
    private float temp;
    /**
     * feels_like, sea_level and grnd_level are boxed Floats, so MainJsonAdapter can store a JSON
     * null or leave them unset. The primitive fields reject a JSON null while being read.
     */
    @Json(name = "feels_like")
    private Float feelsLike;
    @Json(name = "temp_min")
    private float tempMin;
    @Json(name = "temp_max")
    private float tempMax;
    @Json(name = "humidity")
    private int humidity;
    @Json(name = "pressure")
    private float pressure;
    @Json(name = "sea_level")
    private Float seaLevel;
    @Json(name = "grnd_level")
    private Float grndLevel;


    public final Float getFeelsLike() {
        return this.feelsLike;
    }

    public final Float getGrndLevel() {
        return this.grndLevel;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final Float getSeaLevel() {
        return this.seaLevel;
    }

    public final float getTemp() {
        return this.temp;
    }

    public final float getTempMax() {
        return this.tempMax;
    }

    public final float getTempMin() {
        return this.tempMin;
    }

    public final void setFeelsLike(Float f) {
        this.feelsLike = f;
    }

    public final void setGrndLevel(Float f) {
        this.grndLevel = f;
    }

    public final void setHumidity(int i) {
        this.humidity = i;
    }

    public final void setPressure(float f) {
        this.pressure = f;
    }

    public final void setSeaLevel(Float f) {
        this.seaLevel = f;
    }

    public final void setTemp(float f) {
        this.temp = f;
    }

    public final void setTempMax(float f) {
        this.tempMax = f;
    }

    public final void setTempMin(float f) {
        this.tempMin = f;
    }
}
