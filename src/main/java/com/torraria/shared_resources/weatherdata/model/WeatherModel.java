package com.torraria.shared_resources.weatherdata.model;

/** Row of the favorites table: a saved location's key and its place in the list. */
public class WeatherModel {
    public String query;
    public int position;
}
