// Stand-in for the public MET Norway Locationforecast 2.0 API (api.met.no), computed by the stand-in's
// weather model.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.Sky.Cond;
import standin.Sky.Wx;

/**
 * /weatherapi/locationforecast/2.0/compact and /complete (also with ".json"), lat and lon required
 * (else 400), altitude optional. No key; a request without a User-Agent gets 403, as at MET Norway.
 * Hourly steps for 60 hours, then 6-hourly to the ninth day.
 */
final class MetNo implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.met.no");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String ua = r.header("User-Agent");
        if (ua == null || ua.isBlank()) {
            r.send(403, "text/plain", "403 Forbidden: please identify yourself with a User-Agent header.\n");
            return;
        }
        String p = r.path.replace(".json", "");
        boolean complete = p.equals("/weatherapi/locationforecast/2.0/complete");
        if (!complete && !p.equals("/weatherapi/locationforecast/2.0/compact") && !p.equals("/weatherapi/locationforecast/2.0")) {
            r.send(404, "text/plain", "404 Not Found\n");
            return;
        }
        Double lat = r.num("lat"), lon = r.num("lon");
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            r.send(400, "text/plain", "400 Bad Request: lat and lon are required.\n");
            return;
        }
        Places.Place near = Places.nearest(lat, lon, 30);
        // Without an altitude parameter this uses the elevation of a gazetteer place within 30 km,
        // else 0, unlike MET Norway, which takes the height from its terrain model.
        double alt = r.num("altitude") != null ? r.num("altitude") : near != null ? near.elevation() : 0;
        // updated_at is the start of the current hour, not the time a model run was published as
        // at MET Norway.
        long start = r.now - Math.floorMod(r.now, 3600);
        List<Object> series = new ArrayList<>();
        for (long t = start; t <= start + 9 * 86400L; ) {
            boolean hourly = t - start < 60 * 3600L;
            series.add(entry(lat, lon, t, hourly, complete));
            t += hourly ? 3600 : 21600 - Math.floorMod(t, 21600);
        }
        Map<String, Object> units = Json.obj("air_pressure_at_sea_level", "hPa", "air_temperature", "celsius",
                "cloud_area_fraction", "%", "precipitation_amount", "mm", "relative_humidity", "%",
                "wind_from_direction", "degrees", "wind_speed", "m/s");
        if (complete) {
            units.put("air_temperature_max", "celsius");
            units.put("air_temperature_min", "celsius");
            units.put("cloud_area_fraction_high", "%");
            units.put("cloud_area_fraction_low", "%");
            units.put("cloud_area_fraction_medium", "%");
            units.put("dew_point_temperature", "celsius");
            units.put("fog_area_fraction", "%");
            units.put("probability_of_precipitation", "%");
            units.put("probability_of_thunder", "%");
            units.put("ultraviolet_index_clear_sky", "1");
            units.put("wind_speed_of_gust", "m/s");
        }
        r.json(200, Json.obj("type", "Feature",
                "geometry", Json.obj("type", "Point", "coordinates", Json.arr(Json.r(lon, 4), Json.r(lat, 4), (int) Math.round(alt))),
                "properties", Json.obj("meta", Json.obj("updated_at", Sky.isoZ(start), "units", units), "timeseries", series)));
    }

    static String symbol(Cond c, Wx w) {
        String part = w.day ? "_day" : "_night";
        return switch (c) {
            case CLEAR -> "clearsky" + part;
            case MOSTLY_CLEAR -> "fair" + part;
            case PARTLY_CLOUDY -> "partlycloudy" + part;
            case MOSTLY_CLOUDY, OVERCAST -> "cloudy";
            case FOG -> "fog";
            case DRIZZLE, LIGHT_RAIN -> "lightrain";
            case RAIN -> "rain";
            case HEAVY_RAIN -> "heavyrain";
            case SLEET -> "sleet";
            case LIGHT_SNOW -> "lightsnow";
            case SNOW -> "snow";
            case HEAVY_SNOW -> "heavysnow";
            case THUNDER -> "rainandthunder";
        };
    }

    private static Map<String, Object> entry(double lat, double lon, long t, boolean hourly, boolean complete) {
        Wx w = Sky.at(lat, lon, t);
        Map<String, Object> inst = Json.obj("air_pressure_at_sea_level", Json.r(w.pressure, 1), "air_temperature", Json.r(w.tempC, 1),
                "cloud_area_fraction", Json.r(w.cloud, 1), "relative_humidity", Json.r(w.rh, 1),
                "wind_from_direction", Json.r(w.windDeg, 1), "wind_speed", Json.r(w.wind, 1));
        if (complete) {
            // The three cloud layers are fixed shares of the total cloud (30, 60 and 40 percent),
            // and fog is 80 or 0 by condition alone, not separate model fields as at MET Norway.
            inst.put("cloud_area_fraction_high", Json.r(w.cloud * 0.3, 1));
            inst.put("cloud_area_fraction_low", Json.r(w.cloud * 0.6, 1));
            inst.put("cloud_area_fraction_medium", Json.r(w.cloud * 0.4, 1));
            inst.put("dew_point_temperature", Json.r(w.dewC, 1));
            inst.put("fog_area_fraction", w.cond == Cond.FOG ? 80.0 : 0.0);
            inst.put("ultraviolet_index_clear_sky", Json.r(w.uv / Math.max(0.35, 1 - 0.65 * w.cloud / 100), 1));
            inst.put("wind_speed_of_gust", Json.r(w.gust, 1));
        }
        Map<String, Object> data = Json.obj("instant", Json.obj("details", inst));
        if (hourly) data.put("next_1_hours", next(lat, lon, t, 1, complete));
        data.put("next_6_hours", next(lat, lon, t, 6, complete));
        if (hourly || Math.floorMod(t, 43200) == 0) data.put("next_12_hours", next(lat, lon, t, 12, complete));
        return Json.obj("time", Sky.isoZ(t), "data", data);
    }

    private static Map<String, Object> next(double lat, double lon, long t, int hours, boolean complete) {
        double sum = 0, max = 0, pop = 0, tMax = -Double.MAX_VALUE, tMin = Double.MAX_VALUE, thunder = 0;
        Wx worst = null;
        for (int h = 0; h < hours; h++) {
            Wx x = Sky.at(lat, lon, t + h * 3600L);
            sum += x.precip;
            max = Math.max(max, x.precip);
            pop = Math.max(pop, x.pop);
            tMax = Math.max(tMax, x.tempC);
            tMin = Math.min(tMin, x.tempC);
            // Thunder probability is a fixed 60 if any hour in the window has thunder, else 0.
            if (x.thunder) thunder = 60;
            if (worst == null || x.cond.ordinal() > worst.cond.ordinal()) worst = x;
        }
        Wx first = Sky.at(lat, lon, t);
        Map<String, Object> details = Json.obj();
        if (hours < 12) details.put("precipitation_amount", Json.r(sum, 1));
        if (complete) {
            if (hours == 6) {
                details.put("air_temperature_max", Json.r(tMax, 1));
                details.put("air_temperature_min", Json.r(tMin, 1));
            }
            if (hours < 12) {
                // The precipitation range is fixed at half and one and a half times the summed
                // amount rather than coming from an ensemble.
                details.put("precipitation_amount_max", Json.r(sum * 1.5, 1));
                details.put("precipitation_amount_min", Json.r(sum * 0.5, 1));
            }
            details.put("probability_of_precipitation", Json.r(pop, 1));
            if (hours == 1) details.put("probability_of_thunder", thunder);
        }
        return Json.obj("summary", Json.obj("symbol_code", symbol(worst.cond, first)), "details", details);
    }
}
