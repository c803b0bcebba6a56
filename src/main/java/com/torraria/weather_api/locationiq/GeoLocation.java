/*
 * Holds one geocoding result as read from JSON: a nested Address, a list of bounding-box strings,
 * and string properties for the coordinates, display name and identifiers. GeoLocationJsonAdapter
 * fills it through the setters and reads it through the getters. Keys absent from the input leave
 * their fields null.
 */
package com.torraria.weather_api.locationiq;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class GeoLocation {
    @Json(name = "address")
    private Address address;
    /**
     * The bounding box holds strings exactly as parsed; no conversion or size check is applied.
     */
    @Json(name = "boundingbox")
    private List<String> boundingbox;
    @Json(name = "display_name")
    private String displayName;
    /**
     * The latitude stays a string. Callers needing a number must parse it themselves and handle
     * null.
     */
    @Json(name = "lat")
    private String lat;
    @Json(name = "licence")
    private String licence;
    @Json(name = "lon")
    private String lon;
    @Json(name = "osm_id")
    private String osmId;
    @Json(name = "osm_type")
    private String osmType;
    @Json(name = "place_id")
    private String placeId;

    public final Address getAddress() {
        return this.address;
    }

    public final List getBoundingbox() {
        return this.boundingbox;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLicence() {
        return this.licence;
    }

    public final String getLon() {
        return this.lon;
    }

    public final String getOsmId() {
        return this.osmId;
    }

    public final String getOsmType() {
        return this.osmType;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Stores the list reference as given; the raw parameter type means its elements are not
     * checked at compile time.
     */
    public final void setBoundingbox(List boundingbox) {
        this.boundingbox = boundingbox;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLicence(String licence) {
        this.licence = licence;
    }

    public final void setLon(String lon) {
        this.lon = lon;
    }

    public final void setOsmId(String osmId) {
        this.osmId = osmId;
    }

    public final void setOsmType(String osmType) {
        this.osmType = osmType;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
