// Stand-in for the public WeatherAPI.com API (api.weatherapi.com): current weather, forecast with
// astronomy, air quality and alerts, and location search, computed by the stand-in's weather model.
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
 * /v1/current.json, /v1/forecast.json and /v1/search.json. Key "key" (API name "weatherapi"): missing
 * gets 401 {"error":{"code":1002,...}}, unknown 401 {"error":{"code":2006,"message":"API key is
 * invalid."}}; then a missing q gets 400 code 1003 and an unknown place 400 code 1006. q is "lat,lon",
 * "id:N" or a place name; days (1-14), hour, aqi, alerts and lang are honoured.
 */
final class WeatherApiCom implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.weatherapi.com");
    }

    private static Map<String, Object> error(int code, String message) {
        return Json.obj("error", Json.obj("code", code, "message", message));
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String key = r.q("key");
        if (key == null || key.isEmpty()) {
            r.json(401, error(1002, "API key is invalid or not provided."));
            return;
        }
        if (!s.keyOk("weatherapi", key)) {
            r.json(401, error(2006, "API key is invalid."));
            return;
        }
        String q = r.q("q");
        if (q == null || q.isBlank()) {
            r.json(400, error(1003, "Parameter q is missing."));
            return;
        }
        if (r.path.equals("/v1/search.json")) {
            List<Object> out = new ArrayList<>();
            for (Places.Place p : Places.search(q, 10)) {
                out.add(Json.obj("id", p.id(), "name", p.name(), "region", p.region(), "country", p.country(),
                        "lat", Json.r(p.lat(), 2), "lon", Json.r(p.lon(), 2), "url", p.slug()));
            }
            r.json(200, out);
            return;
        }
        Loc loc = resolve(q);
        if (loc == null) {
            r.json(400, error(1006, "No matching location found."));
            return;
        }
        String lang = r.lang("lang");
        boolean aqi = "yes".equals(r.q("aqi"));
        Map<String, Object> out = Json.obj("location", location(loc, r.now), "current", current(loc, r.now, lang, aqi));
        switch (r.path) {
            case "/v1/current.json" -> r.json(200, out);
            case "/v1/forecast.json" -> {
                int days = (int) Sky.clamp(r.num("days") == null ? 1 : r.num("days"), 1, 14);
                Double hour = r.num("hour");
                List<Object> list = new ArrayList<>();
                List<Day> dl = Sky.days(loc.lat(), loc.lon(), loc.zone(), r.now, days);
                for (Day d : dl) list.add(day(d, loc, lang, aqi, hour));
                out.put("forecast", Json.obj("forecastday", list));
                if ("yes".equals(r.q("alerts"))) {
                    List<Object> alerts = new ArrayList<>();
                    for (Day d : dl.subList(0, Math.min(2, dl.size()))) {
                        String[] a = Sky.alert(d);
                        if (a == null) continue;
                        alerts.add(Json.obj("headline", a[0] + " issued for " + loc.name(), "msgtype", "Alert", "severity", a[1],
                                "urgency", "Expected", "areas", loc.name(), "category", "Met", "certainty", "Likely", "event", a[0],
                                "note", "", "effective", Sky.iso(d.start, loc.zone()), "expires", Sky.iso(d.start + 86400, loc.zone()),
                                "desc", a[2], "instruction", "Follow the advice of local authorities."));
                    }
                    out.put("alerts", Json.obj("alert", alerts));
                }
                r.json(200, out);
            }
            default -> r.json(400, error(1005, "API request url is invalid."));
        }
    }

    static Loc resolve(String q) {
        double[] ll = Places.latLon(q);
        if (ll != null) return Places.at(ll[0], ll[1]);
        if (q.startsWith("id:")) {
            try {
                Places.Place p = Places.byId(Long.parseLong(q.substring(3)));
                return p == null ? null : Places.of(p);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        List<Places.Place> hits = Places.search(q, 1);
        return hits.isEmpty() ? null : Places.of(hits.get(0));
    }

    private static Map<String, Object> location(Loc loc, long now) {
        return Json.obj("name", loc.name(), "region", loc.region(), "country", loc.country(), "lat", Json.r(loc.lat(), 2),
                "lon", Json.r(loc.lon(), 2), "tz_id", loc.zone().getId(), "localtime_epoch", now,
                "localtime", Sky.fmt(now, loc.zone(), "yyyy-MM-dd H:mm"));
    }

    static int code(Cond c) {
        return switch (c) {
            case CLEAR -> 1000;
            case MOSTLY_CLEAR, PARTLY_CLOUDY -> 1003;
            case MOSTLY_CLOUDY -> 1006;
            case OVERCAST -> 1009;
            case FOG -> 1135;
            case DRIZZLE -> 1153;
            case LIGHT_RAIN -> 1183;
            case RAIN -> 1189;
            case HEAVY_RAIN -> 1195;
            case SLEET -> 1204;
            case LIGHT_SNOW -> 1213;
            case SNOW -> 1219;
            case HEAVY_SNOW -> 1225;
            case THUNDER -> 1276;
        };
    }

    private static int iconNo(Cond c) {
        return switch (c) {
            case CLEAR -> 113;
            case MOSTLY_CLEAR, PARTLY_CLOUDY -> 116;
            case MOSTLY_CLOUDY -> 119;
            case OVERCAST -> 122;
            case FOG -> 248;
            case DRIZZLE -> 266;
            case LIGHT_RAIN -> 296;
            case RAIN -> 302;
            case HEAVY_RAIN -> 308;
            case SLEET -> 317;
            case LIGHT_SNOW -> 326;
            case SNOW -> 332;
            case HEAVY_SNOW -> 338;
            case THUNDER -> 389;
        };
    }

    private static Map<String, Object> condition(Cond c, boolean day, String lang) {
        String text = c == Cond.CLEAR && "en".equals(lang) ? (day ? "Sunny" : "Clear") : Sky.text(c, lang);
        return Json.obj("text", text, "icon", "//cdn.weatherapi.com/weather/64x64/" + (day ? "day" : "night") + "/" + iconNo(c) + ".png",
                "code", code(c));
    }

    private static Map<String, Object> airQuality(int aqi) {
        double pm25 = aqi * 0.35;
        return Json.obj("co", Json.r(200 + aqi * 3.1, 1), "no2", Json.r(aqi * 0.3, 1), "o3", Json.r(40 + aqi * 0.4, 1),
                "so2", Json.r(aqi * 0.08, 1), "pm2_5", Json.r(pm25, 1), "pm10", Json.r(pm25 * 1.6, 1),
                "us-epa-index", aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6,
                "gb-defra-index", (int) Sky.clamp(Math.ceil(pm25 / 12), 1, 10));
    }

    private static void fill(Map<String, Object> m, Wx w, String lang) {
        m.put("temp_c", Json.r(w.tempC, 1));
        m.put("temp_f", Json.r(Sky.f(w.tempC), 1));
        m.put("is_day", w.day ? 1 : 0);
        m.put("condition", condition(w.cond, w.day, lang));
        m.put("wind_mph", Json.r(w.wind * 2.23694, 1));
        m.put("wind_kph", Json.r(w.wind * 3.6, 1));
        m.put("wind_degree", (int) Math.round(w.windDeg));
        m.put("wind_dir", Sky.compass(w.windDeg));
        m.put("pressure_mb", Json.r(w.pressure, 0));
        m.put("pressure_in", Json.r(w.pressure * 0.02953, 2));
        m.put("precip_mm", Json.r(w.precip, 2));
        m.put("precip_in", Json.r(w.precip / 25.4, 2));
        m.put("humidity", (int) Math.round(w.rh));
        m.put("cloud", (int) Math.round(w.cloud));
        m.put("feelslike_c", Json.r(w.feelsC, 1));
        m.put("feelslike_f", Json.r(Sky.f(w.feelsC), 1));
        m.put("windchill_c", Json.r(Math.min(w.tempC, w.feelsC), 1));
        m.put("windchill_f", Json.r(Sky.f(Math.min(w.tempC, w.feelsC)), 1));
        m.put("heatindex_c", Json.r(Math.max(w.tempC, w.feelsC), 1));
        m.put("heatindex_f", Json.r(Sky.f(Math.max(w.tempC, w.feelsC)), 1));
        m.put("dewpoint_c", Json.r(w.dewC, 1));
        m.put("dewpoint_f", Json.r(Sky.f(w.dewC), 1));
        m.put("vis_km", Json.r(w.visKm, 1));
        m.put("vis_miles", Json.r(w.visKm * 0.621371, 0));
        m.put("uv", Json.r(w.uv, 1));
        m.put("gust_mph", Json.r(w.gust * 2.23694, 1));
        m.put("gust_kph", Json.r(w.gust * 3.6, 1));
    }

    private static Map<String, Object> current(Loc loc, long now, String lang, boolean aqi) {
        long t = now - Math.floorMod(now, 900);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        Map<String, Object> m = Json.obj("last_updated_epoch", t, "last_updated", Sky.fmt(t, loc.zone(), "yyyy-MM-dd HH:mm"));
        fill(m, w, lang);
        if (aqi) m.put("air_quality", airQuality(w.aqi));
        return m;
    }

    private static String clock(Long t, Loc loc, String none) {
        return t == null ? none : Sky.fmt(t, loc.zone(), "hh:mm a");
    }

    private static Map<String, Object> day(Day d, Loc loc, String lang, boolean aqi, Double onlyHour) {
        int willRain = d.precip - d.snowCm > 0 ? 1 : 0, willSnow = d.snowCm > 0 ? 1 : 0;
        // avgvis_km and avgvis_miles are fixed at 10 and 6 in this stub, whereas WeatherAPI.com
        // reports the day's average visibility.
        Map<String, Object> day = Json.obj("maxtemp_c", Json.r(d.maxC, 1), "maxtemp_f", Json.r(Sky.f(d.maxC), 1),
                "mintemp_c", Json.r(d.minC, 1), "mintemp_f", Json.r(Sky.f(d.minC), 1),
                "avgtemp_c", Json.r((d.minC + d.maxC) / 2, 1), "avgtemp_f", Json.r(Sky.f((d.minC + d.maxC) / 2), 1),
                "maxwind_mph", Json.r(d.windMax * 2.23694, 1), "maxwind_kph", Json.r(d.windMax * 3.6, 1),
                "totalprecip_mm", Json.r(d.precip, 2), "totalprecip_in", Json.r(d.precip / 25.4, 2),
                "totalsnow_cm", Json.r(d.snowCm, 2), "avgvis_km", 10.0, "avgvis_miles", 6.0, "avghumidity", (int) Math.round(d.rh),
                "daily_will_it_rain", willRain, "daily_chance_of_rain", willRain == 1 ? (int) Math.round(d.pop) : 0,
                "daily_will_it_snow", willSnow, "daily_chance_of_snow", willSnow == 1 ? (int) Math.round(d.pop) : 0,
                "condition", condition(d.cond, true, lang), "uv", Json.r(d.uvMax, 1));
        if (aqi) day.put("air_quality", airQuality(d.noon.aqi));
        boolean polarDay = d.sunrise == null && Sky.polarDay(loc.lat(), loc.lon(), d.date);
        long mid = d.start + 43200;
        // is_moon_up is always 0 in this stub, whereas WeatherAPI.com sets it from whether the
        // moon is above the horizon.
        Map<String, Object> astro = Json.obj("sunrise", clock(d.sunrise, loc, "No sunrise"), "sunset", clock(d.sunset, loc, "No sunset"),
                "moonrise", clock(d.moonrise, loc, "No moonrise"), "moonset", clock(d.moonset, loc, "No moonset"),
                "moon_phase", Sky.moonPhaseName(d.moonPhase),
                "moon_illumination", (int) Math.round(50 * (1 - Math.cos(2 * Math.PI * d.moonPhase))),
                "is_moon_up", 0, "is_sun_up", polarDay || (d.sunrise != null && mid > d.sunrise && mid < d.sunset) ? 1 : 0);
        List<Object> hours = new ArrayList<>();
        for (Wx w : d.hours) {
            int h = Instant.ofEpochSecond(w.t).atZone(loc.zone()).getHour();
            if (onlyHour != null && h != onlyHour.intValue()) continue;
            Map<String, Object> m = Json.obj("time_epoch", w.t, "time", Sky.fmt(w.t, loc.zone(), "yyyy-MM-dd HH:mm"));
            fill(m, w, lang);
            m.put("snow_cm", Json.r(w.snowCm, 2));
            m.put("will_it_rain", w.precip > 0 && !w.cond.snow() ? 1 : 0);
            m.put("chance_of_rain", w.cond.snow() ? 0 : (int) Math.round(w.pop));
            m.put("will_it_snow", w.cond.snow() ? 1 : 0);
            m.put("chance_of_snow", w.cond.snow() ? (int) Math.round(w.pop) : 0);
            if (aqi) m.put("air_quality", airQuality(w.aqi));
            hours.add(m);
        }
        return Json.obj("date", d.date.toString(), "date_epoch", d.date.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond(),
                "day", day, "astro", astro, "hour", hours);
    }
}
