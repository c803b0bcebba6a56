package com.torraria.weather_api.here.weather;

import java.util.List;

/** HERE observation product: the observing stations near the query. */
public class Observations {
    public List<ObservationLocation> location;
}
