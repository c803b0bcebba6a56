/*
 * Holds one day's air-quality index and pollutant values as nullable Integers, with the date they
 * apply to and their source. The getters return the fields unchanged, and source is the only field
 * with a setter.
 */
package com.torraria.shared_resources.weatherdata.model;

import java.time.LocalDate;

/** Air quality index and pollutant readings of a day. */
public class AirQuality2 extends JsonModel {
    /**
     * Boxed Integer: null means no value was given, and callers must test it before unboxing.
     */
    public Integer aqi;
    public Integer co;
    public Integer no2;
    public Integer o3;
    public Integer pm10;
    public Integer pm25;
    public Integer so2;
    public LocalDate date;
    /** Who provided the readings. */
    public String source;

    public Integer getAqi() { return aqi; }
    public Integer getCo() { return co; }
    public Integer getNo2() { return no2; }
    public Integer getO3() { return o3; }
    public Integer getPm10() { return pm10; }
    public Integer getPm25() { return pm25; }
    public Integer getSo2() { return so2; }
    public LocalDate getDate() { return date; }
    public String getSource() { return source; }
    public void setSource(String value) { source = value; }
}
