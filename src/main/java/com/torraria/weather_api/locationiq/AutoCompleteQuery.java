/*
 * Holds one autocomplete result as it appears in JSON: a nested Address, a list of bounding-box
 * strings, and string properties for the remaining keys. AutoCompleteQueryJsonAdapter creates the
 * instance, fills it through the setters and reads it back through the getters. Any key missing
 * from the input leaves its field null.
 */
package com.torraria.weather_api.locationiq;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class AutoCompleteQuery {
    @Json(name = "address")
    private Address address;
    /**
     * The bounding box is kept as a list of strings exactly as parsed, with no numeric conversion
     * or length check here.
     */
    @Json(name = "boundingbox")
    private List<String> boundingbox;
    /**
     * The JSON key is "class", which is a Java keyword and cannot be a field name, so the value is
     * stored as osmClass and the adapter maps the two.
     */
    @Json(name = "class")
    private String osmClass;
    @Json(name = "display_address")
    private String displayAddress;
    @Json(name = "display_name")
    private String displayName;
    @Json(name = "display_place")
    private String displayPlace;
    /**
     * Coordinates are kept as strings. Any caller needing numbers must parse lat and lon itself
     * and handle a null or malformed value.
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
    @Json(name = "type")
    private String type;

    /**
     * Returns the nested Address, which is null when the input had no "address" key.
     */
    public final Address getAddress() {
        return this.address;
    }

    /**
     * Returns the raw List type, so callers get no compile-time element type, although the adapter
     * fills it with strings.
     */
    public final List getBoundingbox() {
        return this.boundingbox;
    }

    public final String getDisplayAddress() {
        return this.displayAddress;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getDisplayPlace() {
        return this.displayPlace;
    }

    public final String getOsmClass() {
        return this.osmClass;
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

    public final String getType() {
        return this.type;
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Stores the given list reference directly, and because the parameter is raw, the compiler
     * does not check its element type.
     */
    public final void setBoundingbox(List boundingbox) {
        this.boundingbox = boundingbox;
    }

    public final void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setDisplayPlace(String displayPlace) {
        this.displayPlace = displayPlace;
    }

    public final void setOsmClass(String osmClass) {
        this.osmClass = osmClass;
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

    public final void setType(String type) {
        this.type = type;
    }
}
