// Stand-in for the public Tomorrow.io API (api.tomorrow.io/v4/timelines): current, minute, hourly and
// daily timelines of the requested fields, computed by the stand-in's weather model.
package standin;

import com.squareup.moshi.Moshi;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * GET or POST (JSON body) /v4/timelines. Key "apikey" (API name "tomorrowio"): missing or unknown
 * gets 401 {"code":401001,"type":"Invalid Auth",...}; then a request without location, fields or
 * timesteps gets 400 {"code":400001,"type":"Invalid Body Parameters",...}. location "lat,lon" (or a place
 * name); timesteps current, 1m, 5m, 15m, 30m, 1h, 1d; units metric or imperial; startTime/endTime as ISO
 * instants, "now" or "nowPlusNh"/"nowPlusNd"/"nowMinusNh"; timezone. Unknown fields are left out.
 */
final class TomorrowIo implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.tomorrow.io");
    }

    private static Map<String, Object> bad(String message) {
        return Json.obj("code", 400001, "type", "Invalid Body Parameters", "message", message);
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (!s.keyOk("tomorrowio", r.q("apikey"))) {
            r.json(401, Json.obj("code", 401001, "type", "Invalid Auth",
                    "message", "The method requires authentication but it was not presented or is invalid."));
            return;
        }
        if (!r.path.equals("/v4/timelines")) {
            r.json(404, Json.obj("code", 404001, "type", "Not Found", "message", "The requested resource was not found."));
            return;
        }
        Map<String, Object> in = new LinkedHashMap<>();
        for (String k : List.of("location", "fields", "timesteps", "units", "startTime", "endTime", "timezone")) {
            List<String> v = r.all(k);
            if (!v.isEmpty()) in.put(k, k.equals("fields") || k.equals("timesteps") ? v : String.join(",", v));
        }
        if (r.method.equals("POST") && !r.body.isBlank()) {
            try {
                Object body = new Moshi.Builder().build().adapter(Object.class).fromJson(r.body);
                if (body instanceof Map<?, ?> m) m.forEach((k, v) -> in.put(String.valueOf(k), v));
            } catch (Exception e) {
                r.json(400, bad("The body is not valid JSON."));
                return;
            }
        }
        Loc loc = location(in.get("location"));
        List<String> fields = list(in.get("fields")), steps = list(in.get("timesteps"));
        if (loc == null) {
            r.json(400, bad("The location is missing or not valid."));
            return;
        }
        if (fields.isEmpty()) {
            r.json(400, bad("The fields are missing."));
            return;
        }
        if (steps.isEmpty()) {
            r.json(400, bad("The timesteps are missing."));
            return;
        }
        boolean metric = !"imperial".equals(in.get("units"));
        ZoneId zone = ZoneOffset.UTC;
        Object tz = in.get("timezone");
        if (tz instanceof String z && !z.isBlank() && !z.equals("UTC")) {
            try {
                zone = z.equals("auto") ? loc.zone() : ZoneId.of(z);
            } catch (Exception e) {
                r.json(400, bad("The timezone is not valid."));
                return;
            }
        }
        List<Object> timelines = new ArrayList<>();
        for (String step : steps) {
            long stepSec = switch (step) {
                case "current" -> 0;
                case "1m" -> 60;
                case "5m" -> 300;
                case "15m" -> 900;
                case "30m" -> 1800;
                case "1h" -> 3600;
                case "1d" -> 86400;
                default -> -1;
            };
            if (stepSec < 0) {
                r.json(400, bad("The timestep '" + step + "' is not valid."));
                return;
            }
            Long start = time(in.get("startTime"), r.now), end = time(in.get("endTime"), r.now);
            if (start == null) start = r.now;
            long first = stepSec == 0 ? r.now : start - Math.floorMod(start, Math.min(stepSec, 3600));
            if (end == null) end = first + (stepSec == 0 ? 0 : stepSec == 86400 ? 14 * 86400L : stepSec == 3600 ? 120 * 3600L : stepSec == 60 ? 3600L : 6 * 3600L);
            List<Object> intervals = new ArrayList<>();
            if (stepSec == 86400) {
                LocalDate d0 = Instant.ofEpochSecond(first).atZone(zone).toLocalDate();
                for (LocalDate d = d0; d.atStartOfDay(zone).toEpochSecond() <= end && intervals.size() < 16; d = d.plusDays(1)) {
                    Day day = Sky.day(loc.lat(), loc.lon(), d, zone);
                    intervals.add(Json.obj("startTime", Sky.iso(day.start, zone), "values", values(fields, day.noon, day, metric)));
                }
            } else {
                for (long t = first; t <= end && intervals.size() < 500; t += Math.max(stepSec, 1)) {
                    intervals.add(Json.obj("startTime", Sky.iso(t, zone), "values", values(fields, Sky.at(loc.lat(), loc.lon(), t), null, metric)));
                    if (stepSec == 0) break;
                }
            }
            timelines.add(Json.obj("timestep", step, "endTime", Sky.iso(stepSec == 0 ? first : end, zone), "startTime", Sky.iso(first, zone),
                    "intervals", intervals));
        }
        r.json(200, Json.obj("data", Json.obj("timelines", timelines)));
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List<?> l) {
            for (Object x : l) for (String s : String.valueOf(x).split(",")) if (!s.isBlank()) out.add(s.trim());
        } else if (o instanceof String s) {
            for (String x : s.split(",")) if (!x.isBlank()) out.add(x.trim());
        }
        return out;
    }

    private static Loc location(Object o) {
        if (o instanceof List<?> l && l.size() == 2) o = l.get(0) + "," + l.get(1);
        if (o instanceof Map<?, ?> m && m.get("coordinates") instanceof List<?> c && c.size() == 2) o = c.get(1) + "," + c.get(0);
        if (!(o instanceof String s) || s.isBlank()) return null;
        double[] ll = Places.latLon(s);
        if (ll != null) return Places.at(ll[0], ll[1]);
        List<Places.Place> hits = Places.search(s, 1);
        return hits.isEmpty() ? null : Places.of(hits.get(0));
    }

    /** An ISO instant, "now", "nowPlus6h", "nowMinus1d" as epoch seconds; null when absent. */
    private static Long time(Object o, long now) {
        if (!(o instanceof String s) || s.isBlank()) return null;
        if (s.equals("now")) return now;
        if (s.startsWith("nowPlus") || s.startsWith("nowMinus")) {
            String n = s.substring(s.startsWith("nowPlus") ? 7 : 8);
            long v = Long.parseLong(n.substring(0, n.length() - 1));
            long unit = switch (n.charAt(n.length() - 1)) { case 'm' -> 60; case 'h' -> 3600; case 'd' -> 86400; default -> 1; };
            return now + (s.startsWith("nowPlus") ? 1 : -1) * v * unit;
        }
        try {
            return java.time.OffsetDateTime.parse(s).toEpochSecond();
        } catch (Exception e) {
            return Instant.parse(s).getEpochSecond();
        }
    }

    static int code(Cond c) {
        return switch (c) {
            case CLEAR -> 1000;
            case MOSTLY_CLEAR -> 1100;
            case PARTLY_CLOUDY -> 1101;
            case MOSTLY_CLOUDY -> 1102;
            case OVERCAST -> 1001;
            case FOG -> 2000;
            case DRIZZLE -> 4000;
            case LIGHT_RAIN -> 4200;
            case RAIN -> 4001;
            case HEAVY_RAIN -> 4201;
            case SLEET -> 6000;
            case LIGHT_SNOW -> 5100;
            case SNOW -> 5000;
            case HEAVY_SNOW -> 5101;
            case THUNDER -> 8000;
        };
    }

    private static Map<String, Object> values(List<String> fields, Wx w, Day d, boolean metric) {
        Map<String, Object> v = new LinkedHashMap<>();
        double pm25 = w.aqi * 0.35;
        for (String f : fields) {
            Object val = switch (f) {
                case "temperature" -> t(w.tempC, metric);
                case "temperatureApparent" -> t(w.feelsC, metric);
                case "temperatureMax" -> d == null ? null : t(d.maxC, metric);
                case "temperatureMin" -> d == null ? null : t(d.minC, metric);
                case "dewPoint" -> t(w.dewC, metric);
                case "humidity" -> Json.r(w.rh, 0);
                case "cloudCover" -> Json.r(w.cloud, 0);
                case "windSpeed" -> Json.r(metric ? w.wind : w.wind * 2.23694, 2);
                case "windGust" -> Json.r(metric ? w.gust : w.gust * 2.23694, 2);
                case "windDirection" -> Json.r(w.windDeg, 0);
                case "pressureSeaLevel" -> Json.r(metric ? w.pressure : w.pressure * 0.02953, 2);
                // Surface pressure is sea-level pressure less a fixed 1 hPa in this stub, whereas
                // Tomorrow.io reports the pressure at the location's own elevation.
                case "pressureSurfaceLevel" -> Json.r(metric ? w.pressure - 1 : (w.pressure - 1) * 0.02953, 2);
                case "precipitationIntensity" -> Json.r(metric ? w.precip : w.precip / 25.4, 2);
                case "precipitationProbability" -> Json.r(d != null ? d.pop : w.pop, 0);
                case "precipitationType" -> !w.cond.precip() ? 0 : w.cond.snow() ? 2 : w.cond == Cond.SLEET ? 3 : 1;
                case "snowAccumulation" -> Json.r(d != null ? (metric ? d.snowCm * 10 : d.snowCm / 2.54) : (metric ? w.snowCm * 10 : w.snowCm / 2.54), 2);
                case "visibility" -> Json.r(metric ? w.visKm : w.visKm * 0.621371, 2);
                case "uvIndex" -> (int) Math.round(d != null ? d.uvMax : w.uv);
                case "weatherCode", "weatherCodeFullDay" -> code(d != null ? d.cond : w.cond);
                case "weatherCodeDay" -> code(d != null ? d.cond : w.cond) * 10;
                case "weatherCodeNight" -> code(d != null ? d.nightCond : w.cond) * 10 + 1;
                case "sunriseTime" -> d == null || d.sunrise == null ? null : Sky.isoZ(d.sunrise);
                case "sunsetTime" -> d == null || d.sunset == null ? null : Sky.isoZ(d.sunset);
                case "moonPhase" -> (int) Math.floor((d != null ? d.moonPhase : Sky.moonPhase(w.t)) * 8 + 0.5) % 8;
                case "epaIndex" -> w.aqi;
                // epaHealthConcern stops at 3 in this stub, whereas Tomorrow.io's scale runs from
                // 0 (good) to 5 (hazardous).
                case "epaHealthConcern" -> w.aqi <= 50 ? 0 : w.aqi <= 100 ? 1 : w.aqi <= 150 ? 2 : 3;
                case "particulateMatter25" -> Json.r(pm25, 2);
                case "particulateMatter10" -> Json.r(pm25 * 1.6, 2);
                case "pollutantO3" -> Json.r(20 + w.aqi * 0.2, 2);
                case "pollutantNO2" -> Json.r(w.aqi * 0.15, 2);
                case "pollutantCO" -> Json.r(150 + w.aqi, 2);
                case "pollutantSO2" -> Json.r(w.aqi * 0.04, 2);
                case "grassIndex", "treeIndex", "weedIndex" -> (int) Math.round(Sky.clamp((w.tempC - 5) / 5, 0, 5) * (w.cond.precip() ? 0.3 : 1));
                default -> null;
            };
            if (val != null) v.put(f, val);
        }
        return v;
    }

    private static double t(double c, boolean metric) {
        return Json.r(metric ? c : Sky.f(c), 2);
    }
}
