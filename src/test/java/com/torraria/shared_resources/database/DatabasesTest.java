/*
 * Robolectric tests of the locations, weather and time-zone databases obtained from
 * DatabaseProvider. The DAOs' suspend methods are called from Java through run, which blocks in
 * runBlocking and passes the lambda's continuation as the last argument of each method; results
 * come back as Object and are cast. The time-zone DAO's plain methods run on a single-thread
 * executor instead of the test thread. The upgrade test first clears the static database instances
 * and writes old-version files, so that DatabaseProvider opens and upgrades them.
 */
package com.torraria.shared_resources.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;
import app.database.*;
import location.Location2;
import com.torraria.shared_resources.weatherdata.model.*;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.*;
import java.time.*;

@RunWith(RobolectricTestRunner.class)
/** D1-D3: the locations, weather and time-zone databases read back what the app stores in them. */
public class DatabasesTest {
    /**
     * f receives the coroutine scope and the continuation; whatever it returns, which is the
     * suspend call's result, goes back to the caller to cast.
     */
    static Object run(kotlin.jvm.functions.Function2 f) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
    }
    /**
     * Every location shares these coordinates, zone and sources; only the query and the name
     * differ.
     */
    static Location2 loc(String q, String n) { Location2 l = new Location2(); l.query = q; l.name = n; l.latitude = 1.5; l.longitude = 2.5; l.timeZoneId = "Europe/Berlin"; l.source = "s"; l.locSource = "ls"; return l; }

    @Test public void favouritesAreSavedReorderedAndDeleted() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ChartContainer dao = DatabaseProvider.locations(c).locationDao();
        run((s, k) -> dao.addLocation(loc("a", "A"), (kotlin.coroutines.Continuation) k));
        run((s, k) -> dao.addLocation(loc("b", "B"), (kotlin.coroutines.Continuation) k));
        List<Location2> l = (List<Location2>) run((s, k) -> dao.getFavoriteLocations((kotlin.coroutines.Continuation) k));
        // Favourites come back in the order they were added, a before b.
        assertEquals(2, l.size()); assertEquals("a", l.get(0).query); assertEquals("Europe/Berlin", l.get(0).timeZoneId);
        // Moving a to position 5 puts it after b.
        run((s, k) -> dao.updatePosition("a", 5, (kotlin.coroutines.Continuation) k));
        l = (List<Location2>) run((s, k) -> dao.getFavoriteLocations((kotlin.coroutines.Continuation) k));
        assertEquals("b", l.get(0).query);
        // c takes b's place, so it comes first and the count stays at 2.
        run((s, k) -> dao.replaceLocation(loc("c", "C"), "b", (kotlin.coroutines.Continuation) k));
        l = (List<Location2>) run((s, k) -> dao.getFavoriteLocations((kotlin.coroutines.Continuation) k));
        assertEquals("c", l.get(0).query); assertEquals(2, l.size());
        // Renumbering compacts the positions, so a, second of two, gets position 1.
        run((s, k) -> dao.renumberFavorites((kotlin.coroutines.Continuation) k));
        WeatherModel f = (WeatherModel) run((s, k) -> dao.getFavorite("a", (kotlin.coroutines.Continuation) k));
        assertEquals(1, f.position);
        Location2 one = (Location2) run((s, k) -> dao.getLocation("c", (kotlin.coroutines.Continuation) k));
        assertEquals("C", one.name);
        one.name = "CC";
        run((s, k) -> dao.updateLocation(one, (kotlin.coroutines.Continuation) k));
        assertEquals("CC", ((Location2) run((s, k) -> dao.getLocation("c", (kotlin.coroutines.Continuation) k))).name);
        assertEquals(2, run((s, k) -> dao.getLocationCount((kotlin.coroutines.Continuation) k)));
        run((s, k) -> dao.removeLocation("a", (kotlin.coroutines.Continuation) k));
        assertEquals(1, run((s, k) -> dao.getLocationCount((kotlin.coroutines.Continuation) k)));
        // z is stored with insertLocation; addMissingFavorites then gives it a favourite, listed
        // after c.
        run((s, k) -> dao.insertLocation(loc("z", "Z"), (kotlin.coroutines.Continuation) k));
        run((s, k) -> dao.addMissingFavorites((kotlin.coroutines.Continuation) k));
        l = (List<Location2>) run((s, k) -> dao.getFavoriteLocations((kotlin.coroutines.Continuation) k));
        assertEquals(2, l.size()); assertEquals("z", l.get(1).query);
        // A place added after others were removed from the middle still goes last.
        for (String q : List.of("d", "e", "g")) run((s, k) -> dao.addLocation(loc(q, q), (kotlin.coroutines.Continuation) k));
        run((s, k) -> dao.removeLocation("d", (kotlin.coroutines.Continuation) k));
        run((s, k) -> dao.removeLocation("e", (kotlin.coroutines.Continuation) k));
        run((s, k) -> dao.addLocation(loc("f", "F"), (kotlin.coroutines.Continuation) k));
        l = (List<Location2>) run((s, k) -> dao.getFavoriteLocations((kotlin.coroutines.Continuation) k));
        // With d and e gone the list is c, z, g, and f must come after g.
        assertEquals("f", l.get(l.size() - 1).query);
        // clearAll must leave no locations.
        run((s, k) -> dao.clearAll((kotlin.coroutines.Continuation) k));
        assertEquals(0, run((s, k) -> dao.getLocationCount((kotlin.coroutines.Continuation) k)));
    }

    @Test public void weatherForecastsAndAlertsReadBackForALocation() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        WeatherRepository dao = DatabaseProvider.weather(c).weatherDao();
        WeatherData w = new WeatherData();
        w.query = "q1"; w.ttl = 30; w.source = "src"; w.locale = "en";
        // A fixed Berlin time. The readback compares instants, so only the moment has to survive
        // storage.
        w.updateTime = ZonedDateTime.of(2024, 5, 1, 10, 0, 0, 0, ZoneId.of("Europe/Berlin"));
        w.location = new LocationData(); w.location.name = "Berlin"; w.location.latitude = 52.5f;
        w.condition = new ConditionData();
        w.hourly = new ArrayList<>();
        // Five hours from the update time with tempC 10 to 14, so index 2 holds 12.
        for (int i = 0; i < 5; i++) { HourlyForecast h = new HourlyForecast(); h.time = w.updateTime.plusHours(i); h.tempC = 10f + i; w.hourly.add(h); }
        w.daily = new ArrayList<>(); DayForecast d = new DayForecast(); d.date = w.updateTime; d.maxTempC = 20f; w.daily.add(d);
        WeatherAlert a = new WeatherAlert(); a.title = "Storm"; w.alerts = new ArrayList<>(List.of(a));
        run((s, k) -> dao.saveWeather(w, (kotlin.coroutines.Continuation) k));
        WeatherData r = (WeatherData) run((s, k) -> dao.getWeather("q1", (kotlin.coroutines.Continuation) k));
        assertNotNull(r); assertEquals("Berlin", r.location.name); assertEquals(30, r.ttl);
        assertEquals(w.updateTime.toInstant(), r.updateTime.toInstant());
        assertEquals(5, r.hourly.size()); assertEquals(12f, r.hourly.get(2).tempC, 0.01);
        assertEquals(1, r.daily.size()); assertEquals("Storm", r.alerts.get(0).title);
        // Asks for two hours starting one hour after the update time, so the first is hour 1 at
        // 11.
        List<HourlyForecast> hs = (List<HourlyForecast>) run((s, k) -> dao.getHourlyForecasts("q1", 2, w.updateTime.plusHours(1), (kotlin.coroutines.Continuation) k));
        assertEquals(2, hs.size()); assertEquals(11f, hs.get(0).tempC, 0.01);
        ForecastRow fr = (ForecastRow) run((s, k) -> dao.getForecast("q1", (kotlin.coroutines.Continuation) k));
        assertEquals(1, fr.forecast.size());
        // Keeping only "other" removes the weather for q1, which then reads back as null.
        run((s, k) -> dao.deleteWeatherExcept(List.of("other"), (kotlin.coroutines.Continuation) k));
        assertNull(run((s, k) -> dao.getWeather("q1", (kotlin.coroutines.Continuation) k)));
    }

    @Test public void timeZoneLookupFindsANearbyStoredZone() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ChartData dao = DatabaseProvider.timeZones(c).tzDao();
        // The DAO's methods are blocking and run here on another thread; each get waits for its
        // task and rethrows any failure.
        java.util.concurrent.ExecutorService ex = java.util.concurrent.Executors.newSingleThreadExecutor();
        assertNull(ex.submit(() -> dao.getTimeZone(52.52, 13.40)).get());
        // The lookup below is off by 0.0011 in latitude and 0.0009 in longitude and must still
        // find this zone.
        ex.submit(() -> dao.insert(52.521, 13.401, "Europe/Berlin")).get();
        assertEquals("Europe/Berlin", ex.submit(() -> dao.getTimeZone(52.5199, 13.4001)).get());
    }
    @Test public void upgradeKeepsSavedLocationsAndDropsCachedWeather() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Clears the cached databases so that the files written below are opened afresh.
        LocationsDatabase.instance = null; WeatherDatabase.instance = null;
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(c.getDatabasePath("locations.db"), null);
        // A version 3 locations file with the generated schema and one row, k.
        old.execSQL(LocationsDatabase_Impl.CREATE_LOCATIONS);
        old.execSQL("INSERT INTO locations VALUES ('k','K',1,2,'UTC',0,'s','l')");
        old.setVersion(3); old.close();
        SQLiteDatabase oldWeather = SQLiteDatabase.openOrCreateDatabase(c.getDatabasePath("weatherdata.db"), null);
        // A version 2 weather file whose table has an unrelated layout.
        oldWeather.execSQL("CREATE TABLE weatherdata (query TEXT, junk TEXT)");
        oldWeather.setVersion(2); oldWeather.close();
        ChartContainer dao = DatabaseProvider.locations(c).locationDao();
        // The saved row must survive opening at the current version.
        assertEquals(1, ((List<Location2>) run((s, k) -> dao.loadAllLocations((kotlin.coroutines.Continuation) k))).size());
        WeatherRepository weather = DatabaseProvider.weather(c).weatherDao();
        // Opening the old weather file must not fail, and it yields no weather.
        assertNull(run((s, k) -> weather.getWeather("x", (kotlin.coroutines.Continuation) k)));
    }
}
