package com.torraria.weather_api.metno;

import gf.j_2;
import gf.n_2;

/**
 * time is kept as a string and not parsed here. The adapter writes data before time.
 */
@n_2(generateAdapter = true)
public class TimeseriesItem {
    @j_2(name = "time")
    private String time;
    @j_2(name = "data")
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
