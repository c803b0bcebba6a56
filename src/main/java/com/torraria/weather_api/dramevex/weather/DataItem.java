package com.torraria.weather_api.dramevex.weather;

import java.util.List;

/** The series of one parameter, e.g. "t_2m:C". */
public class DataItem {
    public String parameter;
    public List<CoordinatesItem> coordinates;
}
