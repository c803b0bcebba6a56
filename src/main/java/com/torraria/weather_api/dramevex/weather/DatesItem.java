package com.torraria.weather_api.dramevex.weather;

/** One value of a series: an ISO time and a number (or a time text for sunrise:sql and sunset:sql). */
public class DatesItem {
    public String date;
    public Object value;
}
