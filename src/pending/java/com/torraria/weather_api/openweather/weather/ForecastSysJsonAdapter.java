package com.torraria.weather_api.openweather.weather;

import json.DataSet;
import json.DbHolder;
import json.JsonReader;
import json.SupportDatabase;

import java.util.Collections;

import jsonoptions.ChartContainer;

public final class ForecastSysJsonAdapter extends DataSet {
    /**
     * With a single name, selectName yields 0 for "pod" and -1 for anything else.
     */
    public static final ChartContainer OPTIONS = ChartContainer.of("pod");
    public final DataSet podAdapter;

    public ForecastSysJsonAdapter(SupportDatabase supportDatabase) {
        this.podAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "pod");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        ForecastSys forecastSys = new ForecastSys();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // Other names and their values are skipped, so only "pod" is kept.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                forecastSys.setPod((String) this.podAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return forecastSys;
    }

    @Override
    public final void toJson(DbHolder dbHolder, Object obj) {
        // "pod" is written even when getPod returns null.
        ForecastSys forecastSys = (ForecastSys) obj;
        dbHolder.beginObject();
        dbHolder.name("pod");
        this.podAdapter.toJson(dbHolder, forecastSys.getPod());
        dbHolder.endObject();
    }
}
