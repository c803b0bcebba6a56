// Stand-in for the public Weatherbit.io API (api.weatherbit.io): current weather with minutely
// precipitation and alerts, daily and hourly forecasts, computed by the stand-in's weather model.
package standin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * /v2.0/current, /v2.0/forecast/daily and /v2.0/forecast/hourly. Key "key" (API name "weatherbitio"):
 * missing or unknown gets 403 {"error":"API key not valid, or not yet activated."}; then no place gets
 * 400 {"error":"Invalid Parameters supplied."}, an unknown city 204. Place lat+lon, city (with country),
 * city_id; units M (default), S or I; lang; include=minutely,alerts; days; hours.
 */
final class Weatherbit implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.weatherbit.io");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String key = r.q("key");
        if (!s.keyOk("weatherbitio", key)) {
            r.json(403, Json.obj("error", key == null || key.isEmpty() ? "API key is required."
                    : "API key not valid, or not yet activated. If you recently signed up for an account or created this key, please allow up to 30 minutes for key to activate."));
            return;
        }
        Loc loc = null;
        boolean asked = false;
        if (r.num("lat") != null && r.num("lon") != null) {
            asked = true;
            loc = Places.at(r.num("lat"), r.num("lon"));
        } else if (r.q("city_id") != null) {
            asked = true;
            try {
                Places.Place p = Places.byId(Long.parseLong(r.q("city_id")));
                if (p != null) loc = Places.of(p);
            } catch (NumberFormatException ignored) {
            }
        } else if (r.q("city") != null) {
            asked = true;
            String q = r.q("city") + (r.q("country") != null ? "," + r.q("country") : "");
            List<Places.Place> hits = Places.search(q, 1);
            if (!hits.isEmpty()) loc = Places.of(hits.get(0));
        }
        if (!asked) {
            r.json(400, Json.obj("error", "Invalid Parameters supplied."));
            return;
        }
        if (loc == null) {
            r.send(204, "application/json", "");
            return;
        }
        String units = r.q("units", "M").toUpperCase();
        String lang = r.lang("lang");
        List<String> include = r.all("include");
        switch (r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path) {
            case "/v2.0/current" -> {
                Map<String, Object> out = Json.obj("data", Json.arr(current(loc, r.now, units, lang)), "count", 1);
                if (include.contains("minutely")) out.put("minutely", minutely(loc, r.now, units));
                if (include.contains("alerts")) out.put("alerts", alerts(loc, r.now));
                r.json(200, out);
            }
            case "/v2.0/forecast/daily" -> r.json(200, wrap(loc, r.now, daily(loc, r.now, units, lang,
                    (int) Sky.clamp(r.num("days") == null ? 16 : r.num("days"), 1, 16))));
            case "/v2.0/forecast/hourly" -> r.json(200, wrap(loc, r.now, hourly(loc, r.now, units, lang,
                    (int) Sky.clamp(r.num("hours") == null ? 48 : r.num("hours"), 1, 240))));
            case "/v2.0/alerts" -> r.json(200, wrap(loc, r.now, alerts(loc, r.now)));
            default -> r.json(404, Json.obj("error", "Invalid endpoint."));
        }
    }

    private static Map<String, Object> wrap(Loc loc, long now, List<Object> data) {
        return Json.obj("data", data, "city_name", loc.name(), "lon", Json.r(loc.lon(), 4), "timezone", loc.zone().getId(),
                "lat", Json.r(loc.lat(), 4), "country_code", loc.cc(), "state_code", loc.region());
    }

    private static double temp(double c, String u) {
        return Json.r(u.equals("I") ? Sky.f(c) : u.equals("S") ? c + 273.15 : c, 1);
    }

    private static double speed(double ms, String u) {
        return Json.r(u.equals("I") ? ms * 2.23694 : ms, 1);
    }

    private static double mm(double mm, String u) {
        return Json.r(u.equals("I") ? mm / 25.4 : mm, 2);
    }

    private static double km(double km, String u) {
        return Json.r(u.equals("I") ? km * 0.621371 : km, 1);
    }

    static Map<String, Object> weather(Cond c, boolean day, String lang) {
        int code;
        String icon;
        switch (c) {
            case CLEAR -> { code = 800; icon = "c01"; }
            case MOSTLY_CLEAR -> { code = 801; icon = "c02"; }
            case PARTLY_CLOUDY -> { code = 802; icon = "c02"; }
            case MOSTLY_CLOUDY -> { code = 803; icon = "c03"; }
            case OVERCAST -> { code = 804; icon = "c04"; }
            case FOG -> { code = 741; icon = "a05"; }
            case DRIZZLE -> { code = 300; icon = "d01"; }
            case LIGHT_RAIN -> { code = 500; icon = "r01"; }
            case RAIN -> { code = 501; icon = "r02"; }
            case HEAVY_RAIN -> { code = 502; icon = "r03"; }
            case SLEET -> { code = 611; icon = "s05"; }
            case LIGHT_SNOW -> { code = 600; icon = "s01"; }
            case SNOW -> { code = 601; icon = "s02"; }
            case HEAVY_SNOW -> { code = 602; icon = "s03"; }
            default -> { code = 201; icon = "t02"; }
        }
        return Json.obj("icon", icon + (day ? "d" : "n"), "description", Sky.text(c, lang), "code", code);
    }

    private static Map<String, Object> current(Loc loc, long now, String u, String lang) {
        long t = now - Math.floorMod(now, 600);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        Day d = Sky.day(loc.lat(), loc.lon(), Instant.ofEpochSecond(t).atZone(loc.zone()).toLocalDate(), loc.zone());
        double ghi = w.sunElev > 0 ? 1000 * Math.sin(Math.toRadians(w.sunElev)) * (1 - 0.7 * w.cloud / 100) : 0;
        // Station pressure is always sea-level pressure minus 1 mb here, whereas Weatherbit's pres
        // depends on the site's elevation.
        return Json.obj("app_temp", temp(w.feelsC, u), "aqi", w.aqi, "city_name", loc.name(), "clouds", (int) Math.round(w.cloud),
                "country_code", loc.cc(), "datetime", Sky.fmt(t, java.time.ZoneOffset.UTC, "yyyy-MM-dd:HH"), "dewpt", temp(w.dewC, u),
                "dhi", Json.r(ghi * 0.2, 1), "dni", Json.r(ghi * 0.8, 1), "elev_angle", Json.r(w.sunElev, 1), "ghi", Json.r(ghi, 1),
                "gust", speed(w.gust, u), "h_angle", 0, "lat", Json.r(loc.lat(), 4), "lon", Json.r(loc.lon(), 4),
                "ob_time", Sky.fmt(t, java.time.ZoneOffset.UTC, "yyyy-MM-dd HH:mm"), "pod", w.day ? "d" : "n",
                "precip", mm(w.precip, u), "pres", Json.r(w.pressure - 1, 1), "rh", (int) Math.round(w.rh), "slp", Json.r(w.pressure, 1),
                "snow", mm(w.snowCm * 10, u), "solar_rad", Json.r(ghi * 0.9, 1), "sources", Json.arr("analysis"),
                "state_code", loc.region(), "station", "STANDIN", "sunrise", d.sunrise == null ? null : Sky.fmt(d.sunrise, java.time.ZoneOffset.UTC, "HH:mm"),
                "sunset", d.sunset == null ? null : Sky.fmt(d.sunset, java.time.ZoneOffset.UTC, "HH:mm"), "temp", temp(w.tempC, u),
                "timezone", loc.zone().getId(), "ts", t, "uv", Json.r(w.uv, 1), "vis", km(w.visKm, u),
                "weather", weather(w.cond, w.day, lang), "wind_cdir", Sky.compass(w.windDeg), "wind_cdir_full", fullDir(w.windDeg),
                "wind_dir", (int) Math.round(w.windDeg), "wind_spd", speed(w.wind, u));
    }

    private static String fullDir(double deg) {
        String c = Sky.compass(deg);
        StringBuilder sb = new StringBuilder();
        for (char ch : c.toCharArray()) {
            if (sb.length() > 0 && c.length() == 3 && sb.indexOf("-") < 0) sb.append("-");
            sb.append(switch (ch) { case 'N' -> "north"; case 'S' -> "south"; case 'E' -> "east"; default -> "west"; });
        }
        return sb.toString();
    }

    private static List<Object> minutely(Loc loc, long now, String u) {
        List<Object> list = new ArrayList<>();
        long start = now - Math.floorMod(now, 60);
        for (int i = 0; i < 60; i++) {
            long t = start + i * 60L;
            Wx w = Sky.at(loc.lat(), loc.lon(), t);
            list.add(Json.obj("timestamp_utc", Sky.fmt(t, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"),
                    "timestamp_local", Sky.fmt(t, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"), "ts", t, "precip", mm(w.precip, u),
                    "snow", mm(w.snowCm * 10, u), "temp", temp(w.tempC, u)));
        }
        return list;
    }

    static List<Object> alerts(Loc loc, long now) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 2)) {
            String[] a = Sky.alert(d);
            if (a == null) continue;
            String sev = a[0].contains("Warning") ? "Warning" : a[0].contains("Watch") ? "Watch" : "Advisory";
            long end = d.start + 86400;
            list.add(Json.obj("title", a[0] + " issued for " + loc.name(), "description", a[2], "severity", sev,
                    "effective_utc", Sky.fmt(d.start, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"),
                    "effective_local", Sky.fmt(d.start, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                    "expires_utc", Sky.fmt(end, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"),
                    "expires_local", Sky.fmt(end, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                    "onset_utc", Sky.fmt(d.start, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"),
                    "onset_local", Sky.fmt(d.start, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                    "ends_utc", Sky.fmt(end, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"),
                    "ends_local", Sky.fmt(end, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                    "uri", "https://alerts.example/standin/" + d.date, "regions", Json.arr(loc.name())));
        }
        return list;
    }

    private static List<Object> daily(Loc loc, long now, String u, String lang, int n) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, n)) {
            // Visibility is fixed at 10 km, ozone at 300 and snow depth at 0, and pres is again
            // sea-level pressure minus 1, whereas Weatherbit reports forecast values for each of
            // these.
            list.add(Json.obj("valid_date", d.date.toString(), "ts", d.start, "datetime", d.date.toString(),
                    "temp", temp((d.minC + d.maxC) / 2, u), "max_temp", temp(d.maxC, u), "min_temp", temp(d.minC, u),
                    "high_temp", temp(d.maxC, u), "low_temp", temp(d.minC, u), "app_max_temp", temp(d.feelsMaxC, u),
                    "app_min_temp", temp(d.feelsMinC, u), "rh", (int) Math.round(d.rh), "dewpt", temp(d.dewC, u),
                    "pres", Json.r(d.pressure - 1, 1), "slp", Json.r(d.pressure, 1), "wind_spd", speed(d.windMax * 0.7, u),
                    "wind_gust_spd", speed(d.gustMax, u), "wind_dir", (int) Math.round(d.windDeg), "wind_cdir", Sky.compass(d.windDeg),
                    "wind_cdir_full", fullDir(d.windDeg), "clouds", (int) Math.round(d.cloud), "clouds_low", (int) Math.round(d.cloud * 0.5),
                    "clouds_mid", (int) Math.round(d.cloud * 0.3), "clouds_hi", (int) Math.round(d.cloud * 0.2), "vis", km(10, u),
                    "uv", Json.r(d.uvMax, 1), "max_dhi", Json.r(d.uvMax * 20, 1), "pop", (int) Math.round(d.pop),
                    "precip", mm(d.precip, u), "snow", mm(d.snowCm * 10, u), "snow_depth", 0, "ozone", 300,
                    "sunrise_ts", d.sunrise, "sunset_ts", d.sunset, "moonrise_ts", d.moonrise, "moonset_ts", d.moonset,
                    "moon_phase", Json.r((1 - Math.cos(2 * Math.PI * d.moonPhase)) / 2, 2), "moon_phase_lunation", Json.r(d.moonPhase, 2),
                    "weather", weather(d.cond, true, lang)));
        }
        return list;
    }

    private static List<Object> hourly(Loc loc, long now, String u, String lang, int n) {
        List<Object> list = new ArrayList<>();
        for (Wx w : Sky.hours(loc.lat(), loc.lon(), now, n, 1)) {
            double ghi = w.sunElev > 0 ? 1000 * Math.sin(Math.toRadians(w.sunElev)) * (1 - 0.7 * w.cloud / 100) : 0;
            // Snow depth and ozone stay at 0 and 300 in every hour as well.
            list.add(Json.obj("timestamp_local", Sky.fmt(w.t, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                    "timestamp_utc", Sky.fmt(w.t, java.time.ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss"), "ts", w.t,
                    "datetime", Sky.fmt(w.t, java.time.ZoneOffset.UTC, "yyyy-MM-dd:HH"), "temp", temp(w.tempC, u),
                    "app_temp", temp(w.feelsC, u), "rh", (int) Math.round(w.rh), "dewpt", temp(w.dewC, u),
                    "pres", Json.r(w.pressure - 1, 1), "slp", Json.r(w.pressure, 1), "wind_spd", speed(w.wind, u),
                    "wind_gust_spd", speed(w.gust, u), "wind_dir", (int) Math.round(w.windDeg), "wind_cdir", Sky.compass(w.windDeg),
                    "wind_cdir_full", fullDir(w.windDeg), "clouds", (int) Math.round(w.cloud), "clouds_low", (int) Math.round(w.cloud * 0.5),
                    "clouds_mid", (int) Math.round(w.cloud * 0.3), "clouds_hi", (int) Math.round(w.cloud * 0.2), "vis", km(w.visKm, u),
                    "uv", Json.r(w.uv, 1), "pop", (int) Math.round(w.pop), "precip", mm(w.precip, u), "snow", mm(w.snowCm * 10, u),
                    "snow_depth", 0, "ozone", 300, "solar_rad", Json.r(ghi * 0.9, 1), "ghi", Json.r(ghi, 1), "dni", Json.r(ghi * 0.8, 1),
                    "dhi", Json.r(ghi * 0.2, 1), "pod", w.day ? "d" : "n", "weather", weather(w.cond, w.day, lang)));
        }
        return list;
    }
}
