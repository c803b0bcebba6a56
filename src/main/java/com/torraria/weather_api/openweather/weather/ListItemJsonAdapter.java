/*
 * Converts between a ListItem and a JSON object with eleven known keys. The constructor fetches
 * one adapter per key from the given Moshi, using Long.TYPE for dt and a List<WeatherItem> type
 * for weather. fromJson matches each name against OPTIONS and passes the decoded value to the
 * ListItem setter. toJson reads every getter and writes all eleven keys in the alphabetical order
 * of OPTIONS.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ListItemJsonAdapter extends JsonAdapter {
    /**
     * The names are in alphabetical order, not ListItem's field order, and each position is a case
     * number in fromJson: "clouds" is 0, "dt_txt" is 2 and "wind" is 10. Inserting a name shifts
     * every later case.
     */
    public static final Options OPTIONS = Options.of("clouds", "dt", "dt_txt", "main", "pop", "rain", "snow", "sys", "visibility", "weather", "wind");
    public final JsonAdapter cloudsAdapter;
    public final JsonAdapter dtAdapter;
    public final JsonAdapter dtTxtAdapter;
    public final JsonAdapter mainAdapter;
    public final JsonAdapter popAdapter;
    public final JsonAdapter rainAdapter;
    public final JsonAdapter snowAdapter;
    public final JsonAdapter sysAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter weatherAdapter;
    public final JsonAdapter windAdapter;

    public ListItemJsonAdapter(Moshi supportDatabase) {
        this.cloudsAdapter = supportDatabase.adapter(Clouds.class, Collections.emptySet(), "clouds");
        // The primitive long adapter throws on a JSON null, so the unboxing in setDt never meets a
        // null. An absent dt leaves ListItem's default of 0.
        this.dtAdapter = supportDatabase.adapter(Long.TYPE, Collections.emptySet(), "dt");
        this.dtTxtAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "dt_txt");
        this.mainAdapter = supportDatabase.adapter(Main.class, Collections.emptySet(), "main");
        this.popAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "pop");
        this.rainAdapter = supportDatabase.adapter(Rain.class, Collections.emptySet(), "rain");
        this.snowAdapter = supportDatabase.adapter(Snow.class, Collections.emptySet(), "snow");
        this.sysAdapter = supportDatabase.adapter(ForecastSys.class, Collections.emptySet(), "sys");
        // Integer.class rather than Integer.TYPE, so here a JSON null for visibility is kept as
        // null.
        this.visibilityAdapter = supportDatabase.adapter(Integer.class, Collections.emptySet(), "visibility");
        this.weatherAdapter = supportDatabase.adapter(Types.newParameterizedType(List.class, WeatherItem.class), Collections.emptySet(), "weather");
        this.windAdapter = supportDatabase.adapter(Wind.class, Collections.emptySet(), "wind");
    }

    /**
     * Fills a new ListItem from the pairs in whatever order they arrive. For
     * {"dt":100,"pop":0.5,"foo":true}, selectName gives 1, 4 and -1, so setDt(100) and
     * setPop(0.5f) run and foo is skipped. A repeated key overwrites the earlier value.
     */
    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        ListItem listItem = new ListItem();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(OPTIONS)) {
                // -1 leaves the unknown name unread, so skipName has to run before skipValue
                // discards the value, nested objects and arrays included.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    listItem.setClouds((Clouds) this.cloudsAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    listItem.setDt((Long) this.dtAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    listItem.setDtTxt((String) this.dtTxtAdapter.fromJson(jsonReader));
                    break;
                case 3:
                    listItem.setMain((Main) this.mainAdapter.fromJson(jsonReader));
                    break;
                case 4:
                    listItem.setPop((Float) this.popAdapter.fromJson(jsonReader));
                    break;
                case 5:
                    listItem.setRain((Rain) this.rainAdapter.fromJson(jsonReader));
                    break;
                case 6:
                    listItem.setSnow((Snow) this.snowAdapter.fromJson(jsonReader));
                    break;
                case 7:
                    listItem.setSys((ForecastSys) this.sysAdapter.fromJson(jsonReader));
                    break;
                case 8:
                    listItem.setVisibility((Integer) this.visibilityAdapter.fromJson(jsonReader));
                    break;
                case 9:
                    listItem.setWeather((List) this.weatherAdapter.fromJson(jsonReader));
                    break;
                case 10:
                    listItem.setWind((Wind) this.windAdapter.fromJson(jsonReader));
                    break;
            }
        }
        jsonReader.endObject();
        return listItem;
    }

    /**
     * Writes all eleven keys each time, even ones that were absent on input. dt is boxed from the
     * primitive getter, so it always carries a number. obj must be a ListItem, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        ListItem listItem = (ListItem) obj;
        dbHolder.beginObject();
        dbHolder.name("clouds");
        this.cloudsAdapter.toJson(dbHolder, listItem.getClouds());
        dbHolder.name("dt");
        this.dtAdapter.toJson(dbHolder, listItem.getDt());
        dbHolder.name("dt_txt");
        this.dtTxtAdapter.toJson(dbHolder, listItem.getDtTxt());
        dbHolder.name("main");
        this.mainAdapter.toJson(dbHolder, listItem.getMain());
        dbHolder.name("pop");
        this.popAdapter.toJson(dbHolder, listItem.getPop());
        dbHolder.name("rain");
        this.rainAdapter.toJson(dbHolder, listItem.getRain());
        dbHolder.name("snow");
        this.snowAdapter.toJson(dbHolder, listItem.getSnow());
        dbHolder.name("sys");
        this.sysAdapter.toJson(dbHolder, listItem.getSys());
        dbHolder.name("visibility");
        this.visibilityAdapter.toJson(dbHolder, listItem.getVisibility());
        dbHolder.name("weather");
        this.weatherAdapter.toJson(dbHolder, listItem.getWeather());
        dbHolder.name("wind");
        this.windAdapter.toJson(dbHolder, listItem.getWind());
        dbHolder.endObject();
    }
}
