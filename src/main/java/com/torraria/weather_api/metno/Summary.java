/*
 * Holds the single "symbol_code" string of a JSON object, which SummaryJsonAdapter reads and
 * writes.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Summary {
    @Json(name = "symbol_code")
    private String symbolCode;

    public final String getSymbolCode() {
        return symbolCode;
    }

    public final void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

}
