package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** WeatherAPI.com air quality (concentrations in µg/m³, US EPA index 1-6). */
public class AirQuality {
    public Double co;
    public Double no2;
    public Double o3;
    public Double so2;
    @Json(name = "pm2_5")
    public Double pm2_5;
    public Double pm10;
    @Json(name = "us-epa-index")
    public Integer usEpaIndex;
    @Json(name = "gb-defra-index")
    public Integer gbDefraIndex;
}
