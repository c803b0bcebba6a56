/*
 * Holds one alert from the feed's '@graph' list: nine values as plain strings and the affected
 * zones as a list of strings. GraphItemJsonAdapter builds it with the no-argument constructor and
 * fills it through the setters, so a key absent from the JSON leaves its field null. toJson reads
 * it back through the getters.
 */
package com.torraria.weather_api.nws.alerts;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class GraphItem {

    @Json(name = "affectedZones")
    private List<String> affectedZones;

    @Json(name = "description")
    private String description;

    /**
     * effective, expires, onset and sent keep the JSON text unchanged; nothing here parses or
     * compares them as times.
     */
    @Json(name = "effective")
    private String effective;

    @Json(name = "event")
    private String event;

    @Json(name = "expires")
    private String expires;

    @Json(name = "instruction")
    private String instruction;

    @Json(name = "onset")
    private String onset;

    @Json(name = "senderName")
    private String senderName;

    @Json(name = "sent")
    private String sent;

    @Json(name = "severity")
    private String severity;

    /**
     * Raw List type: decoding puts String elements in it, but setAffectedZones takes any List
     * unchecked, and this getter returns the stored reference rather than a copy.
     */
    public final List getAffectedZones() {
        return this.affectedZones;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEffective() {
        return this.effective;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getExpires() {
        return this.expires;
    }

    public final String getInstruction() {
        return this.instruction;
    }

    public final String getOnset() {
        return this.onset;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final String getSent() {
        return this.sent;
    }

    public final String getSeverity() {
        return this.severity;
    }

    /**
     * Stores the given reference, so later changes to that list show through getAffectedZones.
     */
    public final void setAffectedZones(List list) {
        this.affectedZones = list;
    }

    public final void setDescription(String s) {
        this.description = s;
    }

    public final void setEffective(String s) {
        this.effective = s;
    }

    public final void setEvent(String s) {
        this.event = s;
    }

    public final void setExpires(String s) {
        this.expires = s;
    }

    public final void setInstruction(String s) {
        this.instruction = s;
    }

    public final void setOnset(String s) {
        this.onset = s;
    }

    public final void setSenderName(String s) {
        this.senderName = s;
    }

    public final void setSent(String s) {
        this.sent = s;
    }

    public final void setSeverity(String str) {
        this.severity = str;
    }
}
