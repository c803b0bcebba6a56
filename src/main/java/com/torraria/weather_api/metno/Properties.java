/*
 * Holds a JSON object's "meta" value and its "timeseries" array as a list of TimeseriesItem. The
 * accessors expose the list as a raw List, and PropertiesJsonAdapter fills it through
 * setTimeseries.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Properties {
    @Json(name = "meta")
    private Meta meta;
    @Json(name = "timeseries")
    private List<TimeseriesItem> timeseries;

    public final Meta getMeta() {
        return meta;
    }

    public final List getTimeseries() {
        return timeseries;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    public final void setTimeseries(List list) {
        this.timeseries = list;
    }

}
