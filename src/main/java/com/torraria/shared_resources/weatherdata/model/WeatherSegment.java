package com.torraria.shared_resources.weatherdata.model;

/** Text forecast for one part of a day, in imperial and in metric units. */
public class WeatherSegment extends JsonModel {
    public String textF;
    public String textC;

    /** The text with Fahrenheit and other imperial values. */
    public String getTemperatureF() { return textF; }
    /** The text with Celsius and other metric values. */
    public String getTemperatureC() { return textC; }
}
