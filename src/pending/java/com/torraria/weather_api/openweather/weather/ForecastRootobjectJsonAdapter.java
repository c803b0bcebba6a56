package com.torraria.weather_api.openweather.weather;

import json.DataSet;
import json.DbHolder;
import json.JsonReader;
import json.SupportDatabase;

import java.util.Collections;
import java.util.List;

import typeutil.BindingUtils;

import jsonoptions.ChartContainer;

public final class ForecastRootobjectJsonAdapter extends DataSet {
    /**
     * "city" is index 0 and "list" is index 1 in the selectName branches below.
     */
    public static final ChartContainer OPTIONS = ChartContainer.of("city", "list");
    public final DataSet cityAdapter;
    public final DataSet listAdapter;

    public ForecastRootobjectJsonAdapter(SupportDatabase supportDatabase) {
        this.cityAdapter = supportDatabase.adapter(City.class, Collections.emptySet(), "city");
        // A parameterized List type keeps ListItem as the element type, which List.class alone
        // would lose.
        this.listAdapter = supportDatabase.adapter(BindingUtils.newParameterizedType(List.class, ListItem.class), Collections.emptySet(), "list");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        ForecastRootobject forecastRootobject = new ForecastRootobject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // Unrecognized names are skipped with their values, so extra fields in the input do
            // not fail parsing.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                forecastRootobject.setCity((City) this.cityAdapter.fromJson(jsonReader));
            } else if (selectName == 1) {
                forecastRootobject.setList((List) this.listAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return forecastRootobject;
    }

    @Override
    public final void toJson(DbHolder dbHolder, Object obj) {
        ForecastRootobject forecastRootobject = (ForecastRootobject) obj;
        dbHolder.beginObject();
        dbHolder.name("city");
        this.cityAdapter.toJson(dbHolder, forecastRootobject.getCity());
        // Both names are written even when the value is null.
        dbHolder.name("list");
        this.listAdapter.toJson(dbHolder, forecastRootobject.getList());
        dbHolder.endObject();
    }
}
