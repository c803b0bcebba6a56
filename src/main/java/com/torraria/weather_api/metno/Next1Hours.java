/*
 * Holds a JSON object's "details" (Details2) and "summary" (Summary) values under the keys named
 * by the @Json annotations. Next1HoursJsonAdapter is the adapter Moshi finds for this class, and
 * it uses these accessors.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Next1Hours {
    @Json(name = "details")
    private Details2 details;
    @Json(name = "summary")
    private Summary summary;


    public final Details2 getDetails() {
        return details;
    }

    public final Summary getSummary() {
        return summary;
    }

    public final void setDetails(Details2 details1) {
        this.details = details1;
    }

    public final void setSummary(Summary summary) {
        this.summary = summary;
    }

}
