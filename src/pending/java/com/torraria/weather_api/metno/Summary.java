package com.torraria.weather_api.metno;

import gf.j_2;
import gf.n_2;

/**
 * symbolCode is kept as the raw string. It stays null when the key is absent.
 */
@n_2(generateAdapter = true)
public class Summary {
    @j_2(name = "symbol_code")
    private String symbolCode;

    public final String getSymbolCode() {
        return symbolCode;
    }

    public final void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

}
