// Stand-in for the public Weather Unlocked Local Weather API (api.weatherunlocked.com): current weather
// and the 7-day forecast in 3-hour timeframes, computed by the stand-in's weather model.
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
 * /api/current/{lat},{lon} and /api/forecast/{lat},{lon} with app_id and app_key (API name "wunlocked",
 * key "app_id:app_key"): missing or wrong credentials get 403 {"error":"Forbidden",...}; a place that is
 * not "lat,lon" gets 400. lang sets wx_desc.
 */
final class WeatherUnlocked implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.weatherunlocked.com");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String configured = s.key("wunlocked");
        if (configured == null || !configured.equals(r.q("app_id") + ":" + r.q("app_key"))) {
            r.json(403, Json.obj("error", "Forbidden", "message", "Authentication failed: unknown app_id or app_key"));
            return;
        }
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        double[] ll = seg.length == 3 ? Places.latLon(seg[2]) : null;
        if (seg.length != 3 || !seg[0].equals("api") || !(seg[1].equals("current") || seg[1].equals("forecast"))) {
            r.json(404, Json.obj("error", "Not Found"));
            return;
        }
        if (ll == null) {
            r.json(400, Json.obj("error", "Bad Request", "message", "The location must be lat,lon"));
            return;
        }
        Loc loc = Places.at(ll[0], ll[1]);
        String lang = r.lang("lang");
        r.json(200, seg[1].equals("current") ? current(loc, r.now, lang) : forecast(loc, r.now, lang));
    }

    static int code(Cond c) {
        return switch (c) {
            case CLEAR, MOSTLY_CLEAR -> 0;
            case PARTLY_CLOUDY -> 1;
            case MOSTLY_CLOUDY -> 2;
            case OVERCAST -> 3;
            case FOG -> 45;
            case DRIZZLE -> 51;
            case LIGHT_RAIN -> 61;
            case RAIN -> 63;
            case HEAVY_RAIN -> 65;
            case SLEET -> 68;
            case LIGHT_SNOW -> 71;
            case SNOW -> 73;
            case HEAVY_SNOW -> 75;
            case THUNDER -> 95;
        };
    }

    static String icon(Cond c, boolean day) {
        return switch (c) {
            case CLEAR, MOSTLY_CLEAR -> day ? "Sunny.gif" : "Clear.gif";
            case PARTLY_CLOUDY -> day ? "PartlyCloudyDay.gif" : "PartlyCloudyNight.gif";
            case MOSTLY_CLOUDY -> "Cloudy.gif";
            case OVERCAST -> "Overcast.gif";
            case FOG -> "Fog.gif";
            case DRIZZLE -> "OccLightRain.gif";
            case LIGHT_RAIN -> day ? "IsoRainSwrsDay.gif" : "IsoRainSwrsNight.gif";
            case RAIN -> "ModRain.gif";
            case HEAVY_RAIN -> "HeavyRain.gif";
            case SLEET -> "ModSleet.gif";
            case LIGHT_SNOW -> "OccLightSnow.gif";
            case SNOW -> "ModSnow.gif";
            case HEAVY_SNOW -> "HeavySnow.gif";
            case THUNDER -> day ? "PartCloudRainThunderDay.gif" : "PartCloudRainThunderNight.gif";
        };
    }

    private static void wind(Map<String, Object> m, String prefix, double ms) {
        m.put(prefix + "_mph", Json.r(ms * 2.23694, 1));
        m.put(prefix + "_kmh", Json.r(ms * 3.6, 1));
        m.put(prefix + "_kts", Json.r(ms * 1.94384, 1));
        m.put(prefix + "_ms", Json.r(ms, 1));
    }

    private static Map<String, Object> current(Loc loc, long now, String lang) {
        Wx w = Sky.at(loc.lat(), loc.lon(), now - Math.floorMod(now, 900));
        double alt = loc.place() != null ? loc.place().elevation() : 0;
        Map<String, Object> m = Json.obj("lat", Json.r(loc.lat(), 2), "lon", Json.r(loc.lon(), 2), "alt_m", alt, "alt_ft", Json.r(alt * 3.28084, 0),
                "wx_desc", Sky.text(w.cond, lang), "wx_code", code(w.cond), "wx_icon", icon(w.cond, w.day),
                "temp_c", Json.r(w.tempC, 1), "temp_f", Json.r(Sky.f(w.tempC), 1), "feelslike_c", Json.r(w.feelsC, 1),
                "feelslike_f", Json.r(Sky.f(w.feelsC), 1), "humid_pct", Json.r(w.rh, 0));
        wind(m, "windspd", w.wind);
        m.put("winddir_deg", Json.r(w.windDeg, 0));
        m.put("winddir_compass", Sky.compass(w.windDeg));
        m.put("cloudtotal_pct", Json.r(w.cloud, 0));
        m.put("vis_km", Json.r(w.visKm, 1));
        m.put("vis_mi", Json.r(w.visKm * 0.621371, 1));
        m.put("vis_desc", null);
        m.put("slp_mb", Json.r(w.pressure, 0));
        m.put("slp_in", Json.r(w.pressure * 0.02953, 2));
        m.put("dewpoint_c", Json.r(w.dewC, 1));
        m.put("dewpoint_f", Json.r(Sky.f(w.dewC), 1));
        return m;
    }

    private static Map<String, Object> forecast(Loc loc, long now, String lang) {
        List<Object> days = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 7)) {
            double rain = d.precip - d.snowCm, hMin = 100, hMax = 0, pMin = 2000, pMax = 0;
            List<Object> frames = new ArrayList<>();
            for (int h = 0; h < 24; h += 3) {
                Wx w = d.hours.get(Math.min(h, d.hours.size() - 1));
                hMin = Math.min(hMin, w.rh);
                hMax = Math.max(hMax, w.rh);
                pMin = Math.min(pMin, w.pressure);
                pMax = Math.max(pMax, w.pressure);
                double p3 = 0, s3 = 0;
                for (int k = 0; k < 3 && h + k < d.hours.size(); k++) {
                    p3 += d.hours.get(h + k).precip;
                    s3 += d.hours.get(h + k).snowCm;
                }
                Map<String, Object> f = Json.obj("date", Sky.fmt(w.t, loc.zone(), "dd/MM/yyyy"), "time", Integer.parseInt(Sky.fmt(w.t, loc.zone(), "Hmm")),
                        "utcdate", Sky.fmt(w.t, java.time.ZoneOffset.UTC, "dd/MM/yyyy"), "utctime", Integer.parseInt(Sky.fmt(w.t, java.time.ZoneOffset.UTC, "Hmm")),
                        "wx_desc", Sky.text(w.cond, lang), "wx_code", code(w.cond), "wx_icon", icon(w.cond, w.day),
                        "temp_c", Json.r(w.tempC, 1), "temp_f", Json.r(Sky.f(w.tempC), 1), "feelslike_c", Json.r(w.feelsC, 1),
                        "feelslike_f", Json.r(Sky.f(w.feelsC), 1), "winddir_deg", Json.r(w.windDeg, 0), "winddir_compass", Sky.compass(w.windDeg));
                wind(f, "windspd", w.wind);
                wind(f, "windgst", w.gust);
                // Layer cover is a fixed share of total cover (80 percent total gives 48, 32 and
                // 24), whereas Weather Unlocked reports each layer from its own forecast data.
                f.put("cloud_low_pct", Json.r(w.cloud * 0.6, 0));
                f.put("cloud_mid_pct", Json.r(w.cloud * 0.4, 0));
                f.put("cloud_high_pct", Json.r(w.cloud * 0.3, 0));
                f.put("cloudtotal_pct", Json.r(w.cloud, 0));
                f.put("precip_mm", Json.r(p3, 2));
                f.put("precip_in", Json.r(p3 / 25.4, 2));
                f.put("rain_mm", Json.r(p3 - s3, 2));
                f.put("rain_in", Json.r((p3 - s3) / 25.4, 2));
                f.put("snow_mm", Json.r(s3 * 10, 2));
                f.put("snow_in", Json.r(s3 / 2.54, 2));
                f.put("snow_accum_cm", Json.r(s3, 2));
                f.put("snow_accum_in", Json.r(s3 / 2.54, 2));
                f.put("prob_precip_pct", String.valueOf(Math.round(w.pop)));
                f.put("humid_pct", Json.r(w.rh, 0));
                f.put("dewpoint_c", Json.r(w.dewC, 1));
                f.put("dewpoint_f", Json.r(Sky.f(w.dewC), 1));
                f.put("vis_km", Json.r(w.visKm, 1));
                f.put("vis_mi", Json.r(w.visKm * 0.621371, 1));
                f.put("slp_mb", Json.r(w.pressure, 0));
                f.put("slp_in", Json.r(w.pressure * 0.02953, 2));
                frames.add(f);
            }
            Map<String, Object> m = Json.obj("date", d.date.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                    "sunrise_time", d.sunrise == null ? "" : Sky.fmt(d.sunrise, loc.zone(), "HH:mm"),
                    "sunset_time", d.sunset == null ? "" : Sky.fmt(d.sunset, loc.zone(), "HH:mm"),
                    "moonrise_time", Sky.fmt(d.moonrise, loc.zone(), "HH:mm"), "moonset_time", Sky.fmt(d.moonset, loc.zone(), "HH:mm"),
                    "temp_max_c", Json.r(d.maxC, 1), "temp_max_f", Json.r(Sky.f(d.maxC), 1), "temp_min_c", Json.r(d.minC, 1),
                    "temp_min_f", Json.r(Sky.f(d.minC), 1), "precip_total_mm", Json.r(d.precip, 2), "precip_total_in", Json.r(d.precip / 25.4, 2),
                    "rain_total_mm", Json.r(rain, 2), "rain_total_in", Json.r(rain / 25.4, 2), "snow_total_mm", Json.r(d.snowCm * 10, 2),
                    "snow_total_in", Json.r(d.snowCm / 2.54, 2), "prob_precip_pct", Json.r(d.pop, 0), "humid_max_pct", Json.r(hMax, 0),
                    "humid_min_pct", Json.r(hMin, 0));
            wind(m, "windspd_max", d.windMax);
            wind(m, "windgst_max", d.gustMax);
            m.put("slp_max_in", Json.r(pMax * 0.02953, 2));
            m.put("slp_max_mb", Json.r(pMax, 0));
            m.put("slp_min_in", Json.r(pMin * 0.02953, 2));
            m.put("slp_min_mb", Json.r(pMin, 0));
            m.put("Timeframes", frames);
            days.add(m);
        }
        return Json.obj("Days", days);
    }
}
