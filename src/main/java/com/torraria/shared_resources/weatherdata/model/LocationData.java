package com.torraria.shared_resources.weatherdata.model;

import java.time.ZoneOffset;

/** The place a weather report is for, as the report names it. */
public class LocationData extends JsonModel {
    public String name;
    public String region;
    public Float latitude;
    public Float longitude;
    /** Time zone id, e.g. "Europe/Berlin". */
    public String timeZone;
    /** Offset to use when there is no time zone id. */
    public ZoneOffset zoneOffset;

    public String getName() { return name; }
    public void setName(String value) { name = value; }
    /** The place's name, as the Now screen's title and the widgets show it. */
    public String getKey() { return name; }
    public Float getLatitude() { return latitude; }
    public Float getLongitude() { return longitude; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String value) { timeZone = value; }
    public String getTimeZoneId() { return timeZone; }
    public void setTimeZoneId(String value) { timeZone = value; }
    public ZoneOffset getZoneOffset() { return zoneOffset; }
    public ZoneOffset getUtcOffset() { return zoneOffset; }
}
