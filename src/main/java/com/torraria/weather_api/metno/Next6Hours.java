/*
 * Holds a Details3 and a Summary read from the "details" and "summary" keys. Both start null and
 * stay null until Next6HoursJsonAdapter calls the setters for keys that appear.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Next6Hours {
    @Json(name = "details")
    private Details3 details;
    @Json(name = "summary")
    private Summary summary;


    public final Details3 getDetails() {
        return details;
    }

    public final Summary getSummary() {
        return summary;
    }

    public final void setDetails(Details3 details3) {
        this.details = details3;
    }

    public final void setSummary(Summary summary) {
        this.summary = summary;
    }

}
