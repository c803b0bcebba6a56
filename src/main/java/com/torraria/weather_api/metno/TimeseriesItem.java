/*
 * Holds one timeseries entry: its "time" string and its "data" value, exposed through accessors
 * that TimeseriesItemJsonAdapter uses. The time is kept as the raw JSON string, unparsed.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class TimeseriesItem {
    @Json(name = "time")
    private String time;
    @Json(name = "data")
    private Data data;

    public final Data getData() {
        return data;
    }

    public final String getTime() {
        return time;
    }


    public final void setData(Data data1) {
        this.data = data1;
    }

    public final void setTime(String str) {
        this.time = str;
    }

}
