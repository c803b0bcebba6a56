/*
 * Converts between a CurrentRootobject and a JSON object whose fifteen known keys are listed in
 * OPTIONS. The constructor asks the given Moshi for one adapter per key. fromJson walks the
 * object's pairs, matches each name to its index in OPTIONS and hands the value to that key's
 * adapter, then passes the result to the matching setter. toJson reads each getter and writes all
 * fifteen keys in the alphabetical order of OPTIONS. Nested objects such as clouds, main, sys and
 * wind are handled by the adapters Moshi supplies for those classes.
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

/**
 * Reads and writes CurrentRootobject one JSON field at a time. Each value goes to an adapter
 * obtained once from the Moshi and reused for every call.
 */
public final class CurrentRootobjectJsonAdapter extends JsonAdapter {
    /**
     * Each name's position here is the index selectName returns, and the case numbers in fromJson
     * are tied to it: "base" gives 0, "main" gives 6 and "wind" gives 14. Adding a name anywhere
     * but the end shifts every later index, so the switch must be renumbered along with it.
     */
    public static final Options OPTIONS = Options.of("base", "clouds", "cod", "coord", "dt", "id", "main", "name", "rain", "snow", "sys", "timezone", "visibility", "weather", "wind");
    public final JsonAdapter baseAdapter;
    public final JsonAdapter cloudsAdapter;
    public final JsonAdapter codAdapter;
    public final JsonAdapter coordAdapter;
    public final JsonAdapter dtAdapter;
    public final JsonAdapter idAdapter;
    public final JsonAdapter mainAdapter;
    public final JsonAdapter nameAdapter;
    public final JsonAdapter rainAdapter;
    public final JsonAdapter snowAdapter;
    public final JsonAdapter sysAdapter;
    public final JsonAdapter timezoneAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter weatherAdapter;
    public final JsonAdapter windAdapter;

    /**
     * The three-argument Moshi.adapter overload uses the key only to label error messages. The
     * empty annotation set means no qualifier picks a special adapter for any field.
     */
    public CurrentRootobjectJsonAdapter(Moshi supportDatabase) {
        this.baseAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "base");
        this.cloudsAdapter = supportDatabase.adapter(Clouds.class, Collections.emptySet(), "clouds");
        // Integer.TYPE and Long.TYPE give Moshi's primitive adapters, which throw on a JSON null
        // instead of returning null. So cod, dt, id, timezone and visibility must be numbers
        // whenever they are present.
        this.codAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "cod");
        this.coordAdapter = supportDatabase.adapter(Coord.class, Collections.emptySet(), "coord");
        this.dtAdapter = supportDatabase.adapter(Long.TYPE, Collections.emptySet(), "dt");
        this.idAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "id");
        this.mainAdapter = supportDatabase.adapter(Main.class, Collections.emptySet(), "main");
        this.nameAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "name");
        this.rainAdapter = supportDatabase.adapter(Rain.class, Collections.emptySet(), "rain");
        this.snowAdapter = supportDatabase.adapter(Snow.class, Collections.emptySet(), "snow");
        this.sysAdapter = supportDatabase.adapter(CurrentSys.class, Collections.emptySet(), "sys");
        this.timezoneAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "timezone");
        this.visibilityAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "visibility");
        // The parameterized List<WeatherItem> type makes Moshi read each element of the weather
        // array through the WeatherItem adapter.
        this.weatherAdapter = supportDatabase.adapter(Types.newParameterizedType(List.class, WeatherItem.class), Collections.emptySet(), "weather");
        this.windAdapter = supportDatabase.adapter(Wind.class, Collections.emptySet(), "wind");
    }

    /**
     * Starts from a fresh CurrentRootobject and sets only the keys that appear, so an absent key
     * leaves that property as the no-argument constructor made it. A key that appears twice is
     * read twice, and the later value wins. Example: {"name":"X","extra":1,"dt":5} calls
     * setName("X"), skips extra and then calls setDt(5).
     */
    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        CurrentRootobject currentRootobject = new CurrentRootobject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(OPTIONS)) {
                // -1 means the name is not in OPTIONS, and selectName leaves it unread in that
                // case. skipName must therefore consume it before skipValue drops the value,
                // including a whole nested object or array.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    currentRootobject.setBase((String) this.baseAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    currentRootobject.setClouds((Clouds) this.cloudsAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    currentRootobject.setCod((Integer) this.codAdapter.fromJson(jsonReader));
                    break;
                case 3:
                    currentRootobject.setCoord((Coord) this.coordAdapter.fromJson(jsonReader));
                    break;
                case 4:
                    currentRootobject.setDt((Long) this.dtAdapter.fromJson(jsonReader));
                    break;
                case 5:
                    currentRootobject.setId((Integer) this.idAdapter.fromJson(jsonReader));
                    break;
                case 6:
                    currentRootobject.setMain((Main) this.mainAdapter.fromJson(jsonReader));
                    break;
                case 7:
                    currentRootobject.setName((String) this.nameAdapter.fromJson(jsonReader));
                    break;
                case 8:
                    currentRootobject.setRain((Rain) this.rainAdapter.fromJson(jsonReader));
                    break;
                case 9:
                    currentRootobject.setSnow((Snow) this.snowAdapter.fromJson(jsonReader));
                    break;
                case 10:
                    currentRootobject.setSys((CurrentSys) this.sysAdapter.fromJson(jsonReader));
                    break;
                case 11:
                    currentRootobject.setTimezone((Integer) this.timezoneAdapter.fromJson(jsonReader));
                    break;
                case 12:
                    currentRootobject.setVisibility((Integer) this.visibilityAdapter.fromJson(jsonReader));
                    break;
                case 13:
                    currentRootobject.setWeather((List) this.weatherAdapter.fromJson(jsonReader));
                    break;
                case 14:
                    currentRootobject.setWind((Wind) this.windAdapter.fromJson(jsonReader));
                    break;
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing object or array
        // resumes at the next token.
        jsonReader.endObject();
        return currentRootobject;
    }

    /**
     * Writes every key in OPTIONS order on each call, whether or not it was present on input. How
     * each value is written, a null included, is left to that key's adapter and the writer. obj
     * must be a CurrentRootobject, or the cast throws ClassCastException.
     */
    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        CurrentRootobject currentRootobject = (CurrentRootobject) obj;
        dbHolder.beginObject();
        dbHolder.name("base");
        this.baseAdapter.toJson(dbHolder, currentRootobject.getBase());
        dbHolder.name("clouds");
        this.cloudsAdapter.toJson(dbHolder, currentRootobject.getClouds());
        dbHolder.name("cod");
        this.codAdapter.toJson(dbHolder, currentRootobject.getCod());
        dbHolder.name("coord");
        this.coordAdapter.toJson(dbHolder, currentRootobject.getCoord());
        dbHolder.name("dt");
        this.dtAdapter.toJson(dbHolder, currentRootobject.getDt());
        dbHolder.name("id");
        this.idAdapter.toJson(dbHolder, currentRootobject.getId());
        dbHolder.name("main");
        this.mainAdapter.toJson(dbHolder, currentRootobject.getMain());
        dbHolder.name("name");
        this.nameAdapter.toJson(dbHolder, currentRootobject.getName());
        dbHolder.name("rain");
        this.rainAdapter.toJson(dbHolder, currentRootobject.getRain());
        dbHolder.name("snow");
        this.snowAdapter.toJson(dbHolder, currentRootobject.getSnow());
        dbHolder.name("sys");
        this.sysAdapter.toJson(dbHolder, currentRootobject.getSys());
        dbHolder.name("timezone");
        this.timezoneAdapter.toJson(dbHolder, currentRootobject.getTimezone());
        dbHolder.name("visibility");
        this.visibilityAdapter.toJson(dbHolder, currentRootobject.getVisibility());
        dbHolder.name("weather");
        this.weatherAdapter.toJson(dbHolder, currentRootobject.getWeather());
        dbHolder.name("wind");
        this.windAdapter.toJson(dbHolder, currentRootobject.getWind());
        dbHolder.endObject();
    }
}
