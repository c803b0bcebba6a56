package com.torraria.weather_api.metno;

import gf.j_2;
import gf.n_2;

/**
 * Both fields stay null unless set. updatedAt is kept as the raw string and never parsed here.
 */
@n_2(generateAdapter = true)
public class Meta {
    @j_2(name = "units")
    private Units units;
    @j_2(name = "updated_at")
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
