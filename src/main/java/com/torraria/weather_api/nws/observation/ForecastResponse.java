/*
 * Holds the top level of a forecast response: seven string values plus four nested objects. The
 * nested objects are the Currentobservation and Data types of this package and objects of the
 * types Location and Time. Each field is bound by @Json to a key of the same name. Every setter is
 * a plain assignment, so a field stays null until set, and nested objects are shared, not copied.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class ForecastResponse {

    /**
     * creationDate and creationDateLocal hold the JSON text as is; nothing here parses them as
     * dates.
     */
    @Json(name = "creationDate")
    private String creationDate;

    @Json(name = "creationDateLocal")
    private String creationDateLocal;

    @Json(name = "credit")
    private String credit;

    /**
     * The getter returns this very instance, so changes a caller makes to it show up in this
     * response.
     */
    @Json(name = "currentobservation")
    private Currentobservation currentobservation;

    /**
     * Data also holds its lists by reference, so getData().getText() reaches the same list that
     * the response carries.
     */
    @Json(name = "data")
    private Data data;

    @Json(name = "location")
    private Location location;

    @Json(name = "moreInformation")
    private String moreInformation;

    @Json(name = "operationalMode")
    private String operationalMode;

    @Json(name = "productionCenter")
    private String productionCenter;

    @Json(name = "srsName")
    private String srsName;

    @Json(name = "time")
    private Time time;

    public final String getCreationDate() {
        return this.creationDate;
    }

    public final String getCreationDateLocal() {
        return this.creationDateLocal;
    }

    public final String getCredit() {
        return this.credit;
    }

    public final Currentobservation getCurrentobservation() {
        return this.currentobservation;
    }

    public final Data getData() {
        return this.data;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getMoreInformation() {
        return this.moreInformation;
    }

    public final String getOperationalMode() {
        return this.operationalMode;
    }

    public final String getProductionCenter() {
        return this.productionCenter;
    }

    public final String getSrsName() {
        return this.srsName;
    }

    public final Time getTime() {
        return this.time;
    }

    /**
     * Setters replace the stored value with no null check or validation.
     */
    public final void setCreationDate(String str) {
        this.creationDate = str;
    }

    public final void setCreationDateLocal(String s) {
        this.creationDateLocal = s;
    }

    public final void setCredit(String credit) {
        this.credit = credit;
    }

    public final void setCurrentobservation(Currentobservation currentobservation) {
        this.currentobservation = currentobservation;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setMoreInformation(String s) {
        this.moreInformation = s;
    }

    public final void setOperationalMode(String operationalMode) {
        this.operationalMode = operationalMode;
    }

    public final void setProductionCenter(String s) {
        this.productionCenter = s;
    }

    public final void setSrsName(String srsName) {
        this.srsName = srsName;
    }

    public final void setTime(Time time) {
        this.time = time;
    }
}
