package com.torraria.weather_api.dramevex.weather;

import java.util.List;

/** The series of one parameter at one coordinate. */
public class CoordinatesItem {
    public Double lat;
    public Double lon;
    public List<DatesItem> dates;
}
