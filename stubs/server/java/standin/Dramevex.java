// Stand-in for the public Dramevex weather API (api.dramevex.com): time series of the requested
// parameters at points, in the path form /<time>/<param:unit,...>/<lat,lon>/json, computed by the
// stand-in's weather model.
package standin;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Sky.Cond;
import standin.Sky.Wx;

/**
 * GET /{time}/{parameters}/{locations}/json with HTTP Basic auth (API name "dramevex", key
 * "username:password"): missing or wrong credentials get 401 {"status":"error",...}; with good ones a
 * request that is not a valid query (such as the app's key check, a POST to "/") gets 400. Time:
 * "now", "today", "tomorrow", "yesterday" (optionally "T23:59:59Z"), or an ISO instant; then either a
 * single time, "START" + "P8D:P1D" (period and step) or "START--END:PT1H". Locations "lat,lon" joined with
 * "+". Parameters: t_2m, t_max_2m_Nh, t_min_2m_Nh (C, F, K), msl_pressure (hPa, Pa), wind_speed_10m,
 * wind_gusts_10m_Nh (ms, kmh, kn, mph), wind_dir_10m:d, precip_Nh:mm, prob_precip_Nh:p, sunrise:sql,
 * sunset:sql, uv:idx, weather_symbol_Nh:idx (1-16 by day, 101-116 by night), relative_humidity_2m:p,
 * dew_point_2m (C, F, K), effective_cloud_cover:p, visibility (km, m).
 */
final class Dramevex implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.dramevex.com");
    }

    private static final Pattern RANGE = Pattern.compile("(.+?)(?:(P[0-9.WDTHMS]+)|--(.+)):(P[0-9.WDTHMS]+)");
    private static final Pattern KEYWORD = Pattern.compile("(now|today|tomorrow|yesterday)(?:T(\\d\\d:\\d\\d(?::\\d\\d)?)Z?)?");
    private static final Pattern PARAM = Pattern.compile("([a-z_0-9]+?)(?:_(\\d+)h)?:([a-zA-Z]+)");

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String user = credentials(r, s);
        if (user == null) {
            r.json(401, Json.obj("status", "error", "message", "Unauthorized: wrong username or password"));
            return;
        }
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        if (!r.method.equals("GET") || seg.length != 4 || !seg[3].equals("json")) {
            r.json(400, Json.obj("status", "error", "message", "Bad request: expected /<time>/<parameters>/<location>/json"));
            return;
        }
        List<Long> times;
        try {
            times = times(seg[0], r.now);
        } catch (RuntimeException e) {
            r.json(400, Json.obj("status", "error", "message", "Could not parse the time '" + seg[0] + "'"));
            return;
        }
        List<double[]> points = new ArrayList<>();
        for (String p : seg[2].split("\\+")) {
            double[] ll = Places.latLon(p);
            if (ll == null) {
                r.json(400, Json.obj("status", "error", "message", "Could not parse the location '" + p + "'"));
                return;
            }
            points.add(ll);
        }
        List<Object> data = new ArrayList<>();
        for (String param : seg[1].split(",")) {
            Matcher m = PARAM.matcher(param);
            if (!m.matches()) {
                r.json(400, Json.obj("status", "error", "message", "Parameter not supported: " + param));
                return;
            }
            List<Object> coords = new ArrayList<>();
            for (double[] ll : points) {
                List<Object> dates = new ArrayList<>();
                for (long t : times) {
                    Object v = value(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)), m.group(3), ll[0], ll[1], t);
                    if (v == null) {
                        r.json(400, Json.obj("status", "error", "message", "Parameter not supported: " + param));
                        return;
                    }
                    dates.add(Json.obj("date", Sky.isoZ(t), "value", v));
                }
                coords.add(Json.obj("lat", ll[0], "lon", ll[1], "dates", dates));
            }
            data.add(Json.obj("parameter", param, "coordinates", coords));
        }
        r.json(200, Json.obj("version", "3.0", "user", user, "dateGenerated", Sky.isoZ(r.now), "status", "OK", "data", data));
    }

    /** The user name when the Basic credentials are the configured ones, else null. */
    private static String credentials(Req r, Engine s) {
        String configured = s.key("dramevex");
        String auth = r.header("Authorization");
        if (configured == null || auth == null || !auth.startsWith("Basic ")) return null;
        String given;
        try {
            given = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (configured.startsWith("Basic ")) return configured.equals(auth.trim()) ? given.split(":")[0] : null;
        return configured.equals(given) ? given.substring(0, given.indexOf(':') < 0 ? given.length() : given.indexOf(':')) : null;
    }

    static List<Long> times(String spec, long now) {
        Matcher m = RANGE.matcher(spec);
        List<Long> out = new ArrayList<>();
        if (!m.matches()) {
            out.add(instant(spec, now));
            return out;
        }
        long start = instant(m.group(1), now);
        long end = m.group(2) != null ? start + Duration.parse(m.group(2)).getSeconds() : instant(m.group(3), now);
        long step = Duration.parse(m.group(4)).getSeconds();
        if (step <= 0 || end < start) throw new IllegalArgumentException(spec);
        for (long t = start; t <= end && out.size() < 2000; t += step) out.add(t);
        return out;
    }

    private static long instant(String s, long now) {
        Matcher k = KEYWORD.matcher(s);
        if (k.matches()) {
            if (k.group(1).equals("now") && k.group(2) == null) return now - Math.floorMod(now, 60);
            LocalDate d = Instant.ofEpochSecond(now).atOffset(ZoneOffset.UTC).toLocalDate();
            d = switch (k.group(1)) { case "tomorrow" -> d.plusDays(1); case "yesterday" -> d.minusDays(1); default -> d; };
            LocalTime time = k.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(k.group(2));
            return d.atTime(time).toEpochSecond(ZoneOffset.UTC);
        }
        if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        try {
            return OffsetDateTime.parse(s).toEpochSecond();
        } catch (RuntimeException e) {
            return Instant.parse(s).getEpochSecond();
        }
    }

    private static Object value(String name, int hours, String unit, double lat, double lon, long t) {
        Wx w = Sky.at(lat, lon, t);
        switch (name) {
            case "t_2m": return temp(w.tempC, unit);
            case "dew_point_2m": return temp(w.dewC, unit);
            case "t_max_2m", "t_min_2m": {
                double v = name.contains("max") ? -Double.MAX_VALUE : Double.MAX_VALUE;
                for (int h = 0; h < hours; h++) {
                    double x = Sky.at(lat, lon, t - h * 3600L).tempC;
                    v = name.contains("max") ? Math.max(v, x) : Math.min(v, x);
                }
                return temp(v, unit);
            }
            case "msl_pressure": return unit.equals("Pa") ? Json.r(w.pressure * 100, 0) : unit.equals("hPa") ? Json.r(w.pressure, 1) : null;
            case "wind_speed_10m": return speed(w.wind, unit);
            case "wind_dir_10m": return unit.equals("d") ? Json.r(w.windDeg, 1) : null;
            case "wind_gusts_10m": {
                double g = 0;
                for (int h = 0; h < hours; h++) g = Math.max(g, Sky.at(lat, lon, t - h * 3600L).gust);
                return speed(g, unit);
            }
            case "precip": {
                double p = 0;
                for (int h = 0; h < hours; h++) p += Sky.at(lat, lon, t - h * 3600L).precip;
                return unit.equals("mm") ? Json.r(p, 2) : null;
            }
            case "prob_precip": {
                double p = 0;
                for (int h = 0; h < hours; h++) p = Math.max(p, Sky.at(lat, lon, t - h * 3600L).pop);
                return unit.equals("p") ? Json.r(p, 1) : null;
            }
            case "sunrise", "sunset": {
                if (!unit.equals("sql")) return null;
                long[] sun = Sky.sunTimes(lat, lon, Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC).toLocalDate());
                return sun == null ? null : Sky.isoZ(name.equals("sunrise") ? sun[0] : sun[1]);
            }
            case "uv": return unit.equals("idx") ? (int) Math.round(w.uv) : null;
            case "relative_humidity_2m": return unit.equals("p") ? Json.r(w.rh, 1) : null;
            case "effective_cloud_cover": return unit.equals("p") ? Json.r(w.cloud, 1) : null;
            case "visibility": return unit.equals("km") ? Json.r(w.visKm, 1) : unit.equals("m") ? Json.r(w.visKm * 1000, 0) : null;
            case "weather_symbol": return unit.equals("idx") ? symbol(lat, lon, t, hours) : null;
            default: return null;
        }
    }

    private static Object temp(double c, String unit) {
        return switch (unit) { case "C" -> Json.r(c, 1); case "F" -> Json.r(Sky.f(c), 1); case "K" -> Json.r(c + 273.15, 1); default -> null; };
    }

    private static Object speed(double ms, String unit) {
        return switch (unit) {
            case "ms" -> Json.r(ms, 1);
            case "kmh" -> Json.r(ms * 3.6, 1);
            case "kn" -> Json.r(ms * 1.94384, 1);
            case "mph" -> Json.r(ms * 2.23694, 1);
            default -> null;
        };
    }

    /** The symbol of the hours ending at t: 1 clear ... 16 sandstorm; +100 at night for one-hour symbols. */
    private static int symbol(double lat, double lon, long t, int hours) {
        double wet = 0, snow = 0, cloud = 0;
        boolean thunder = false, fog = false, drizzle = true;
        for (int h = 0; h < hours; h++) {
            Wx x = Sky.at(lat, lon, t - h * 3600L);
            wet += x.precip;
            cloud += x.cloud / hours;
            if (x.cond.snow()) snow += x.precip;
            if (x.cond == Cond.SLEET) snow += x.precip / 2;
            thunder |= x.thunder;
            fog |= x.cond == Cond.FOG;
            if (x.precip > 0 && x.cond != Cond.DRIZZLE) drizzle = false;
        }
        int s;
        if (thunder) s = 14;
        else if (wet > 0.1 * hours / 24 + 0.05) s = snow >= wet * 0.9 ? 7 : snow > 0 ? 6 : drizzle ? 15 : 5;
        else if (fog) s = 11;
        else s = cloud < 15 ? 1 : cloud < 40 ? 2 : cloud < 75 ? 3 : 4;
        return hours == 1 && Sky.sunElevation(lat, lon, t) < -0.833 ? s + 100 : s;
    }
}
