package com.torraria.weather_api.metno;

import gf.j_2;
import gf.n_2;

import java.util.List;

@n_2(generateAdapter = true)
public class Properties {
    @j_2(name = "meta")
    private Meta meta;
    @j_2(name = "timeseries")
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

    /**
     * Takes a raw List, so elements of any type are accepted here. A wrong element fails only when
     * it is used as a TimeseriesItem.
     */
    public final void setTimeseries(List list) {
        this.timeseries = list;
    }

}
