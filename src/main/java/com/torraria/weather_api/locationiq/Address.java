/*
 * Holds one address as plain string properties, one per JSON key, filled and read by
 * AddressJsonAdapter and nested inside the GeoLocation and AutoCompleteQuery objects. Each field
 * carries a @Json name that fixes the key it maps to. The adapter builds an empty instance, calls
 * one setter for each key it finds in the input, and later reads the getters back in a fixed order
 * to write JSON. Any key that never appears leaves its field null, so callers must expect null
 * from any getter.
 */
package com.torraria.weather_api.locationiq;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * With generateAdapter set, Moshi looks for a class named AddressJsonAdapter in this package and
 * uses it instead of reflection, so renaming either class breaks that lookup.
 */
@JsonClass(generateAdapter = true)
public class Address {
    @Json(name = "city")
    private String city;
    @Json(name = "city_district")
    private String cityDistrict;
    @Json(name = "country")
    private String country;
    @Json(name = "country_code")
    private String countryCode;
    @Json(name = "county")
    private String county;
    @Json(name = "hamlet")
    private String hamlet;
    @Json(name = "house")
    private String house;
    @Json(name = "house_number")
    private String houseNumber;
    /**
     * The key is "name", and the field is read through getName and written through setName like
     * every other string field.
     */
    @Json(name = "name")
    private String name;
    @Json(name = "neighbourhood")
    private String neighbourhood;
    @Json(name = "postcode")
    private String postcode;
    @Json(name = "region")
    private String region;
    @Json(name = "road")
    private String road;
    @Json(name = "state")
    private String state;
    @Json(name = "state_district")
    private String stateDistrict;
    @Json(name = "suburb")
    private String suburb;
    @Json(name = "town")
    private String town;
    @Json(name = "village")
    private String village;

    /**
     * Each setter overwrites the field with no check, including with null. The adapter calls it
     * once per matching key, so if a key appears twice in one object, the later value wins.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRoad(String road) {
        this.road = road;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStateDistrict(String stateDistrict) {
        this.stateDistrict = stateDistrict;
    }

    public final void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public final void setTown(String town) {
        this.town = town;
    }

    public final void setVillage(String village) {
        this.village = village;
    }

    /**
     * Getters return the stored reference as is, and return null when the key was absent from the
     * parsed JSON.
     */
    public final String getCity() {
        return this.city;
    }

    public final String getCityDistrict() {
        return this.cityDistrict;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getHamlet() {
        return this.hamlet;
    }

    public final String getHouse() {
        return this.house;
    }

    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNeighbourhood() {
        return this.neighbourhood;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getRoad() {
        return this.road;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStateDistrict() {
        return this.stateDistrict;
    }

    public final String getSuburb() {
        return this.suburb;
    }

    public final String getTown() {
        return this.town;
    }

    public final String getVillage() {
        return this.village;
    }

    /**
     * Setters for the first six keys come after the getters, but the order of declaration has no
     * effect on parsing or writing.
     */
    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityDistrict(String cityDistrict) {
        this.cityDistrict = cityDistrict;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final void setHamlet(String hamlet) {
        this.hamlet = hamlet;
    }

    public final void setHouse(String house) {
        this.house = house;
    }

    public final void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
}
