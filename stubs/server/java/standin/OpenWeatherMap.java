// Stand-in for the public OpenWeatherMap API (api.openweathermap.org): current weather, 5-day/3-hour
// forecast, One Call and geocoding, computed by the stand-in's weather model.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * /data/2.5/weather, /data/2.5/forecast, /data/2.5/onecall (and /data/3.0/onecall), /geo/1.0/direct and
 * /geo/1.0/reverse. Key "appid" (API name "openweather"): a missing or unknown key gets 401
 * {"cod":401,"message":"Invalid API key. ..."}; then a request without a place gets 400 "Nothing to
 * geocode", an unknown id or q 404 "city not found". Units standard (K), metric or imperial; lang.
 */
final class OpenWeatherMap implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.openweathermap.org");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (!s.keyOk("openweather", r.q("appid"))) {
            r.json(401, Json.obj("cod", 401, "message",
                    "Invalid API key. Please see https://openweathermap.org/faq#error401 for more info."));
            return;
        }
        String p = r.path;
        if (p.equals("/geo/1.0/direct")) {
            List<Object> out = new ArrayList<>();
            // The limit defaults to 5 but is not capped in this stub, while OpenWeatherMap's
            // direct geocoding returns at most 5 places whatever limit is asked for.
            for (Places.Place pl : Places.search(r.q("q"), (int) (double) orElse(r.num("limit"), 5.0))) out.add(geo(pl));
            r.json(200, out);
            return;
        }
        if (p.equals("/geo/1.0/reverse")) {
            Double lat = r.num("lat"), lon = r.num("lon");
            List<Object> out = new ArrayList<>();
            // Reverse geocoding here ignores limit and returns at most one place, the nearest
            // within 100 km, whereas the real endpoint can return several places up to limit.
            Places.Place pl = lat == null || lon == null ? null : Places.nearest(lat, lon, 100);
            if (pl != null) out.add(geo(pl));
            r.json(lat == null || lon == null ? 400 : 200, lat == null || lon == null ? Json.obj("cod", "400", "message", "Nothing to geocode") : out);
            return;
        }
        Loc loc;
        if (r.q("id") != null) {
            Places.Place pl = null;
            try {
                pl = Places.byId(Long.parseLong(r.q("id")));
            } catch (NumberFormatException ignored) {
            }
            if (pl == null) {
                r.json(404, Json.obj("cod", "404", "message", "city not found"));
                return;
            }
            loc = Places.of(pl);
        } else if (r.q("q") != null) {
            List<Places.Place> hits = Places.search(r.q("q"), 1);
            if (hits.isEmpty()) {
                r.json(404, Json.obj("cod", "404", "message", "city not found"));
                return;
            }
            loc = Places.of(hits.get(0));
        } else if (r.num("lat") != null && r.num("lon") != null) {
            double lat = r.num("lat"), lon = r.num("lon");
            if (Math.abs(lat) > 90) {
                r.json(400, Json.obj("cod", "400", "message", "wrong latitude"));
                return;
            }
            if (Math.abs(lon) > 180) {
                r.json(400, Json.obj("cod", "400", "message", "wrong longitude"));
                return;
            }
            loc = Places.at(lat, lon);
        } else {
            r.json(400, Json.obj("cod", "400", "message", "Nothing to geocode"));
            return;
        }
        Units u = new Units(r.q("units", "standard"));
        String lang = r.lang("lang");
        switch (p) {
            case "/data/2.5/weather" -> r.json(200, current(loc, r.now, u, lang));
            case "/data/2.5/forecast" -> r.json(200, forecast(loc, r.now, u, lang, (int) (double) orElse(r.num("cnt"), 40.0)));
            case "/data/2.5/onecall", "/data/3.0/onecall" -> r.json(200, oneCall(loc, r.now, u, lang, r.all("exclude")));
            default -> r.json(404, Json.obj("cod", "404", "message", "Internal error"));
        }
    }

    private static Double orElse(Double v, Double d) {
        return v != null ? v : d;
    }

    private static Map<String, Object> geo(Places.Place p) {
        return Json.obj("name", p.name(), "local_names", Json.obj("en", p.name()), "lat", p.lat(), "lon", p.lon(),
                "country", p.cc(), "state", p.region());
    }

    record Units(String name) {
        double temp(double c) {
            return Json.r(switch (name) {
                case "metric" -> c;
                case "imperial" -> Sky.f(c);
                default -> c + 273.15;
            }, 2);
        }

        double speed(double ms) {
            return Json.r(name.equals("imperial") ? ms * 2.23694 : ms, 2);
        }
    }

    static int id(Cond c) {
        return switch (c) {
            case CLEAR -> 800;
            case MOSTLY_CLEAR -> 801;
            case PARTLY_CLOUDY -> 802;
            case MOSTLY_CLOUDY -> 803;
            case OVERCAST -> 804;
            case FOG -> 741;
            case DRIZZLE -> 300;
            case LIGHT_RAIN -> 500;
            case RAIN -> 501;
            case HEAVY_RAIN -> 502;
            case SLEET -> 611;
            case LIGHT_SNOW -> 600;
            case SNOW -> 601;
            case HEAVY_SNOW -> 602;
            case THUNDER -> 211;
        };
    }

    static List<Object> weather(Cond c, boolean day, String lang) {
        String main = switch (c) {
            case CLEAR -> "Clear";
            case FOG -> "Fog";
            case DRIZZLE -> "Drizzle";
            case LIGHT_RAIN, RAIN, HEAVY_RAIN -> "Rain";
            case SLEET, LIGHT_SNOW, SNOW, HEAVY_SNOW -> "Snow";
            case THUNDER -> "Thunderstorm";
            default -> "Clouds";
        };
        String icon = switch (c) {
            case CLEAR -> "01";
            case MOSTLY_CLEAR -> "02";
            case PARTLY_CLOUDY -> "03";
            case MOSTLY_CLOUDY, OVERCAST -> "04";
            case FOG -> "50";
            case DRIZZLE -> "09";
            case LIGHT_RAIN, RAIN, HEAVY_RAIN -> "10";
            case THUNDER -> "11";
            default -> "13";
        };
        return Json.arr(Json.obj("id", id(c), "main", main, "description", Sky.text(c, lang).toLowerCase(),
                "icon", icon + (day ? "d" : "n")));
    }

    private static Map<String, Object> current(Loc loc, long now, Units u, String lang) {
        // In this stub, dt is the request time rounded down to a 10-minute boundary, where
        // OpenWeatherMap gives the time its data were last calculated.
        long t = now - Math.floorMod(now, 600);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        Day d = Sky.day(loc.lat(), loc.lon(), java.time.Instant.ofEpochSecond(t).atZone(loc.zone()).toLocalDate(), loc.zone());
        // In this stub, temp_min and temp_max are always one degree below and above temp.
        // OpenWeatherMap instead reports the spread of temperatures currently observed around the
        // city.
        Map<String, Object> m = Json.obj("coord", Json.obj("lon", Json.r(loc.lon(), 4), "lat", Json.r(loc.lat(), 4)),
                "weather", weather(w.cond, w.day, lang), "base", "stations",
                "main", Json.obj("temp", u.temp(w.tempC), "feels_like", u.temp(w.feelsC), "temp_min", u.temp(w.tempC - 1),
                        "temp_max", u.temp(w.tempC + 1), "pressure", (int) Math.round(w.pressure), "humidity", (int) Math.round(w.rh),
                        "sea_level", (int) Math.round(w.pressure), "grnd_level", (int) Math.round(w.pressure - 1)),
                "visibility", (int) Math.round(w.visKm * 1000),
                "wind", Json.obj("speed", u.speed(w.wind), "deg", (int) Math.round(w.windDeg), "gust", u.speed(w.gust)));
        if (w.precip > 0) m.put(w.cond.snow() ? "snow" : "rain", Json.obj("1h", Json.r(w.precip, 2)));
        m.put("clouds", Json.obj("all", (int) Math.round(w.cloud)));
        m.put("dt", t);
        m.put("sys", Json.obj("type", 2, "id", 2000000 + Math.abs(loc.place() != null ? loc.place().id() % 100000 : 0),
                "country", loc.cc(), "sunrise", d.sunrise, "sunset", d.sunset));
        m.put("timezone", loc.offsetSeconds(t));
        m.put("id", loc.place() != null ? loc.place().id() : 0);
        m.put("name", loc.place() != null ? loc.place().name() : "");
        m.put("cod", 200);
        return m;
    }

    private static Map<String, Object> forecast(Loc loc, long now, Units u, String lang, int cnt) {
        long start = now - Math.floorMod(now, 10800) + 10800;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(40, Math.max(1, cnt)); i++) {
            long t = start + i * 10800L;
            Wx w = Sky.at(loc.lat(), loc.lon(), t);
            double rain = 0, snow = 0, pop = 0;
            for (int h = 0; h < 3; h++) {
                Wx x = Sky.at(loc.lat(), loc.lon(), t + h * 3600L);
                if (x.cond.snow()) snow += x.precip;
                else rain += x.precip;
                pop = Math.max(pop, x.pop);
            }
            // In this stub, temp_min and temp_max equal temp and temp_kf is always 0 for every
            // slot, while real forecast entries can carry differing values there.
            Map<String, Object> e = Json.obj("dt", t,
                    "main", Json.obj("temp", u.temp(w.tempC), "feels_like", u.temp(w.feelsC), "temp_min", u.temp(w.tempC),
                            "temp_max", u.temp(w.tempC), "pressure", (int) Math.round(w.pressure), "sea_level", (int) Math.round(w.pressure),
                            "grnd_level", (int) Math.round(w.pressure - 1), "humidity", (int) Math.round(w.rh), "temp_kf", 0),
                    "weather", weather(w.cond, w.day, lang), "clouds", Json.obj("all", (int) Math.round(w.cloud)),
                    "wind", Json.obj("speed", u.speed(w.wind), "deg", (int) Math.round(w.windDeg), "gust", u.speed(w.gust)),
                    "visibility", (int) Math.round(w.visKm * 1000), "pop", Json.r(pop / 100, 2));
            if (rain > 0) e.put("rain", Json.obj("3h", Json.r(rain, 2)));
            if (snow > 0) e.put("snow", Json.obj("3h", Json.r(snow, 2)));
            e.put("sys", Json.obj("pod", w.day ? "d" : "n"));
            e.put("dt_txt", Sky.fmt(t, java.time.ZoneOffset.UTC, "yyyy-MM-dd HH:mm:ss"));
            list.add(e);
        }
        Day d = Sky.day(loc.lat(), loc.lon(), java.time.Instant.ofEpochSecond(now).atZone(loc.zone()).toLocalDate(), loc.zone());
        return Json.obj("cod", "200", "message", 0, "cnt", list.size(), "list", list,
                "city", Json.obj("id", loc.place() != null ? loc.place().id() : 0, "name", loc.place() != null ? loc.place().name() : "",
                        "coord", Json.obj("lat", Json.r(loc.lat(), 4), "lon", Json.r(loc.lon(), 4)), "country", loc.cc(),
                        "population", loc.place() != null ? loc.place().population() : 0, "timezone", loc.offsetSeconds(now),
                        "sunrise", d.sunrise, "sunset", d.sunset));
    }

    private static Map<String, Object> oneCall(Loc loc, long now, Units u, String lang, List<String> exclude) {
        Map<String, Object> m = Json.obj("lat", Json.r(loc.lat(), 4), "lon", Json.r(loc.lon(), 4), "timezone", loc.zone().getId(),
                "timezone_offset", loc.offsetSeconds(now));
        List<Day> days = Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 8);
        if (!exclude.contains("current")) {
            Wx w = Sky.at(loc.lat(), loc.lon(), now);
            Map<String, Object> c = hour(w, u, lang);
            c.put("sunrise", days.get(0).sunrise);
            c.put("sunset", days.get(0).sunset);
            c.remove("pop");
            m.put("current", c);
        }
        if (!exclude.contains("minutely")) {
            List<Object> mins = new ArrayList<>();
            long start = now - Math.floorMod(now, 60);
            for (int i = 0; i <= 60; i++) {
                Wx w = Sky.at(loc.lat(), loc.lon(), start + i * 60L);
                mins.add(Json.obj("dt", start + i * 60L, "precipitation", Json.r(w.precip, 2)));
            }
            m.put("minutely", mins);
        }
        if (!exclude.contains("hourly")) {
            List<Object> hours = new ArrayList<>();
            for (Wx w : Sky.hours(loc.lat(), loc.lon(), now, 48, 1)) hours.add(hour(w, u, lang));
            m.put("hourly", hours);
        }
        if (!exclude.contains("daily")) {
            List<Object> list = new ArrayList<>();
            for (Day d : days) {
                long noon = d.noon.t;
                Map<String, Object> e = Json.obj("dt", noon, "sunrise", d.sunrise, "sunset", d.sunset,
                        "moonrise", d.moonrise, "moonset", d.moonset, "moon_phase", Json.r(d.moonPhase, 2),
                        "summary", "Expect a day of " + Sky.text(d.cond, "en").toLowerCase(),
                        "temp", Json.obj("day", u.temp(d.noon.tempC), "min", u.temp(d.minC), "max", u.temp(d.maxC),
                                "night", u.temp(d.hours.get(Math.min(d.hours.size() - 1, 23)).tempC), "eve", u.temp(d.hours.get(Math.min(d.hours.size() - 1, 18)).tempC),
                                "morn", u.temp(d.hours.get(Math.min(d.hours.size() - 1, 6)).tempC)),
                        "feels_like", Json.obj("day", u.temp(d.noon.feelsC), "night", u.temp(d.midnight.feelsC),
                                "eve", u.temp(d.hours.get(Math.min(d.hours.size() - 1, 18)).feelsC), "morn", u.temp(d.hours.get(Math.min(d.hours.size() - 1, 6)).feelsC)),
                        "pressure", (int) Math.round(d.pressure), "humidity", (int) Math.round(d.rh), "dew_point", u.temp(d.dewC),
                        "wind_speed", u.speed(d.windMax), "wind_deg", (int) Math.round(d.windDeg), "wind_gust", u.speed(d.gustMax),
                        "weather", weather(d.cond, true, lang), "clouds", (int) Math.round(d.cloud), "pop", Json.r(d.pop / 100, 2),
                        "uvi", Json.r(d.uvMax, 2));
                if (d.precip - d.snowCm > 0) e.put("rain", Json.r(d.precip - d.snowCm, 2));
                if (d.snowCm > 0) e.put("snow", Json.r(d.snowCm, 2));
                list.add(e);
            }
            m.put("daily", list);
        }
        if (!exclude.contains("alerts")) {
            List<Object> alerts = new ArrayList<>();
            for (Day d : days.subList(0, 2)) {
                String[] a = Sky.alert(d);
                // In this stub, each alert has a fixed sender name and runs from the day's start
                // for exactly 86400 seconds. Real alerts carry the issuing agency's name and its
                // own start and end times.
                if (a != null) alerts.add(Json.obj("sender_name", "Stand-in Weather Service", "event", a[0],
                        "start", d.start, "end", d.start + 86400, "description", a[2], "tags", Json.arr(a[0].split(" ")[0])));
            }
            if (!alerts.isEmpty()) m.put("alerts", alerts);
        }
        return m;
    }

    private static Map<String, Object> hour(Wx w, Units u, String lang) {
        Map<String, Object> e = Json.obj("dt", w.t, "temp", u.temp(w.tempC), "feels_like", u.temp(w.feelsC),
                "pressure", (int) Math.round(w.pressure), "humidity", (int) Math.round(w.rh), "dew_point", u.temp(w.dewC),
                "uvi", Json.r(w.uv, 2), "clouds", (int) Math.round(w.cloud), "visibility", (int) Math.round(w.visKm * 1000),
                "wind_speed", u.speed(w.wind), "wind_deg", (int) Math.round(w.windDeg), "wind_gust", u.speed(w.gust),
                "weather", weather(w.cond, w.day, lang), "pop", Json.r(w.pop / 100, 2));
        if (w.precip > 0) e.put(w.cond.snow() ? "snow" : "rain", Json.obj("1h", Json.r(w.precip, 2)));
        return e;
    }
}
