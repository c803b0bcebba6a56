/*
 * One alert entry with a type, a description and a list of TimeSegmentItem values.
 * AlertsItemJsonAdapter fills it through the setters, and any key missing from the JSON leaves its
 * field unset.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class AlertsItem {
    @Json(name = "timeSegment")
    private List<TimeSegmentItem> timeSegment;
    @Json(name = "description")
    private String description;
    @Json(name = "type")
    private String type;

    public final String getDescription() {
        return description;
    }

    public final List<TimeSegmentItem> getTimeSegment() {
        return timeSegment;
    }

    public final String getType() {
        return type;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTimeSegment(List<TimeSegmentItem> timeSegment) {
        this.timeSegment = timeSegment;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
