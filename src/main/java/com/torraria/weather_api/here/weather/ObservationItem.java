/*
 * Holds one station's HERE observation. Readings are Strings that callers must parse, and each
 * observation repeats its own country, state, city and coordinates besides those on
 * ObservationLocation.
 */
package com.torraria.weather_api.here.weather;

/** One HERE observation (imperial units when metric=false; numbers come as text, "*" when missing). */
public class ObservationItem {
    public String daylight;
    public String description;
    public String skyInfo;
    public String skyDescription;
    public String temperature;
    public String comfort;
    public String highTemperature;
    public String lowTemperature;
    public String humidity;
    public String dewPoint;
    public String precipitation1H;
    public String precipitation24H;
    public String windSpeed;
    public String windDirection;
    public String barometerPressure;
    public String visibility;
    public String iconName;
    public String country;
    public String state;
    public String city;
    public String utcTime;
    /**
     * Unlike the readings, the coordinates are typed Double; an absent key leaves them null.
     */
    public Double latitude;
    public Double longitude;
}
