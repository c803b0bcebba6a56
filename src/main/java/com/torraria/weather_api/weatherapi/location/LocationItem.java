/*
 * Holds one location record from JSON: an int id, latitude and longitude as doubles, and name,
 * country, region and url as strings, with plain getters and setters that LocationItemJsonAdapter
 * fills during parsing and reads when writing.
 */
package com.torraria.weather_api.weatherapi.location;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class LocationItem {

    @Json(name = "id")
    private int id;

    @Json(name = "lon")
    private double lon;

    @Json(name = "name")
    private String name;

    @Json(name = "country")
    private String country;

    @Json(name = "lat")
    private double lat;

    @Json(name = "region")
    private String region;

    @Json(name = "url")
    private String url;

    public final void setId(int id){
        this.id = id;
    }

    public final void setLon(double lon){
        this.lon = lon;
    }

    public final void setName(String name){
        this.name = name;
    }

    public final void setCountry(String country){
        this.country = country;
    }

    public final void setLat(double lat){
        this.lat = lat;
    }

    public final void setRegion(String region){
        this.region = region;
    }

    public final void setUrl(String url){
        this.url = url;
    }

    public final int getId(){
        return id;
    }

    public final double getLon(){
        return lon;
    }

    public final String getName(){
        return name;
    }

    public final String getCountry(){
        return country;
    }

    public final double getLat(){
        return lat;
    }

    public final String getRegion(){
        return region;
    }

    public final String getUrl(){
        return url;
    }
}
