/*
 * Holds the time block: the layoutKey string and three lists of strings, filled and read by
 * TimeJsonAdapter. Getters return and setters take a raw List, so the compiler does not check
 * element types where the adapter's results pass in.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Time {
    @Json(name = "layoutKey")
    private String layoutKey;
    /**
     * Lists are stored as the adapter hands them over. A key absent from the input leaves null
     * here, not an empty list.
     */
    @Json(name = "startPeriodName")
    private List<String> startPeriodName;
    @Json(name = "startValidTime")
    private List<String> startValidTime;
    @Json(name = "tempLabel")
    private List<String> tempLabel;

    public final String getLayoutKey() {
        return this.layoutKey;
    }

    public final List getStartPeriodName() {
        return this.startPeriodName;
    }

    public final List getStartValidTime() {
        return this.startValidTime;
    }

    public final List getTempLabel() {
        return this.tempLabel;
    }

    public final void setLayoutKey(String str) {
        this.layoutKey = str;
    }

    public final void setStartPeriodName(List list) {
        this.startPeriodName = list;
    }

    public final void setStartValidTime(List list) {
        this.startValidTime = list;
    }

    public final void setTempLabel(List list) {
        this.tempLabel = list;
    }
}
