/*
 * Holds one HERE forecast entry with every value typed as String, so numbers reach callers
 * unparsed. DailyForecasts and HourlyForecasts both reach this type through ForecastLocation, so
 * any key a given product does not send leaves its field null.
 */
package com.torraria.weather_api.here.weather;

/** One HERE forecast day or hour (numbers as text). */
public class ForecastItem {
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
    public String precipitationProbability;
    public String rainFall;
    public String snowFall;
    public String windSpeed;
    public String windDirection;
    public String beaufortScale;
    public String uvIndex;
    public String barometerPressure;
    public String visibility;
    public String iconName;
    public String utcTime;
    public String localTime;
}
