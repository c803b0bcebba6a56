/*
 * Top-level bean for a JSON object with "properties", "geometry" and "type" keys, where the
 * Properties branch leads down to Meta and the timeseries list. ResponseJsonAdapter fills it
 * through the setters, and any key absent from the input leaves its field null.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Response {
    @Json(name = "properties")
    private Properties properties;
    @Json(name = "geometry")
    private Geometry geometry;
    @Json(name = "type")
    private String type;

    public final Geometry getGeometry() {
        return geometry;
    }

    public final Properties getProperties() {
        return properties;
    }

    public final String getType() {
        return type;
    }

    public final void setGeometry(Geometry geometry2) {
        this.geometry = geometry2;
    }

    public final void setProperties(Properties properties1) {
        this.properties = properties1;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
