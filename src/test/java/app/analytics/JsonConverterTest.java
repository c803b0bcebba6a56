/*
 * Round-trips a Location2 and a WeatherData through JsonConverter.toJson and fromJsonString and
 * compares each result with its input. The weather test sets a zoned timestamp and puts one
 * element in each nested list (hourly, daily and alerts), so the adapters of those fields take
 * part. It also checks that serialising the decoded object gives the same JSON text again.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.LocationData;
import com.torraria.shared_resources.weatherdata.model.WeatherAlert;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import location.Location2;

import org.junit.Test;

/** D7: a saved location and a WeatherData survive a round trip through the app's own JSON adapters. */
public class JsonConverterTest {
    @Test
    public void locationRoundTrip() {
        Location2 location = new Location2();
        location.query = "lat=52.52&lon=13.40";
        location.name = "Berlin, Germany";
        location.latitude = 52.52;
        location.longitude = 13.40;
        location.timeZoneId = "Europe/Berlin";
        // The class token tells the converter which type to write and, in the next line, which
        // type to build.
        String json = JsonConverter.toJson(location, Location2.class);
        Location2 back = JsonConverter.fromJsonString(json, Location2.class);
        assertEquals(location, back);
    }

    @Test
    public void weatherRoundTrip() {
        WeatherData weather = new WeatherData();
        weather.query = "q1";
        weather.ttl = 30;
        // This is a region zone, not a fixed offset. ZonedDateTime equality compares the zone too,
        // so the round trip must keep the zone id and not only the instant.
        weather.updateTime = ZonedDateTime.of(2024, 5, 1, 10, 0, 0, 0, ZoneId.of("Europe/Berlin"));
        weather.location = new LocationData();
        weather.location.name = "Berlin";
        weather.hourly = new ArrayList<>();
        HourlyForecast hour = new HourlyForecast();
        // Because it is derived from updateTime, the hour is 11:00 in the same Berlin zone.
        hour.time = weather.updateTime.plusHours(1);
        hour.tempC = 11.5f;
        weather.hourly.add(hour);
        weather.daily = new ArrayList<>();
        DayForecast day = new DayForecast();
        day.date = weather.updateTime;
        day.maxTempC = 20f;
        weather.daily.add(day);
        WeatherAlert alert = new WeatherAlert();
        alert.title = "Storm";
        // List.of gives an unmodifiable list, and copying it into an ArrayList gives the same list
        // type as hourly and daily.
        weather.alerts = new ArrayList<>(List.of(alert));
        String json = JsonConverter.toJson(weather, WeatherData.class);
        WeatherData back = JsonConverter.fromJsonString(json, WeatherData.class);
        assertEquals(weather, back);
        // Serialising the decoded object must give the same text, so the JSON does not drift from
        // one write to the next.
        assertEquals(json, JsonConverter.toJson(back, WeatherData.class));
    }
}
