package com.torraria.weather_api.here.weather;

import java.util.List;

/** A HERE observation place and its observations. */
public class ObservationLocation {
    public List<ObservationItem> observation;
    public String country;
    public String state;
    public String city;
    public Double latitude;
    public Double longitude;
    public Integer timezone;
}
