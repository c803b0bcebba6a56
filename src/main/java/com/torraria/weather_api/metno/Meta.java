/*
 * Holds a JSON object's "units" object and "updated_at" string, with the @Json names giving each
 * field's key. Because of the generateAdapter flag, Moshi uses MetaJsonAdapter for this class.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Meta {
    @Json(name = "units")
    private Units units;
    @Json(name = "updated_at")
    private String updatedAt;

    public final Units getUnits() {
        return units;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUnits(Units units) {
        this.units = units;
    }

    public final void setUpdatedAt(String str) {
        this.updatedAt = str;
    }
}
