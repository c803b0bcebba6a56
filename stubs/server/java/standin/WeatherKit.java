// Stand-in for the public Apple WeatherKit REST API (weatherkit.apple.com): current weather, daily,
// hourly and next-hour forecasts and alerts, computed by the stand-in's weather model.
package standin;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * GET /api/v1/weather/{language}/{latitude}/{longitude}?dataSets=currentWeather,forecastDaily,
 * forecastHourly,forecastNextHour,weatherAlerts (countryCode, timezone, currentAsOf, dailyStart, dailyEnd,
 * hourlyStart, hourlyEnd) and /api/v1/availability/{latitude}/{longitude}. "Authorization: Bearer TOKEN"
 * (API name "apple"): the token must be the configured one, or a JWT whose header "kid" is the
 * configured value (its signature is not checked); otherwise 401 {"reason":"NOT_ENABLED"}. Metric units.
 */
final class WeatherKit implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("weatherkit.apple.com");
    }

    static boolean tokenOk(String auth, String configured) {
        if (configured == null || auth == null || !auth.startsWith("Bearer ")) return false;
        String token = auth.substring(7).trim();
        // The bare configured value is itself accepted as a bearer token, and a JWT passes when
        // only its header kid equals that value, with issuer and expiry never read; WeatherKit
        // accepts only JWTs whose ES256 signature verifies against a registered key.
        if (token.equals(configured)) return true;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return false;
        try {
            String header = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
            Object kid = ((Map<?, ?>) new com.squareup.moshi.Moshi.Builder().build().adapter(Object.class).fromJson(header)).get("kid");
            return configured.equals(kid);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (!tokenOk(r.header("Authorization"), s.key("apple"))) {
            r.json(401, Json.obj("reason", "NOT_ENABLED"));
            return;
        }
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        try {
            if (seg.length == 5 && seg[2].equals("availability")) {
                // Every location gets all five data sets here, while WeatherKit's availability
                // endpoint lists only the sets offered at that location.
                r.json(200, Json.arr("currentWeather", "forecastDaily", "forecastHourly", "forecastNextHour", "weatherAlerts"));
                return;
            }
            if (seg.length != 6 || !seg[2].equals("weather")) {
                r.json(404, Json.obj("reason", "NOT_FOUND"));
                return;
            }
            double lat = Double.parseDouble(seg[4]), lon = Double.parseDouble(seg[5]);
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
            weather(r, seg[3], Places.at(lat, lon));
        } catch (NumberFormatException e) {
            r.json(400, Json.obj("reason", "INVALID_LOCATION"));
        }
    }

    private static long time(Req r, String name, long fallback) {
        String v = r.q(name);
        return v == null ? fallback : Instant.parse(v).getEpochSecond();
    }

    private void weather(Req r, String lang, Loc loc) throws Exception {
        List<String> sets = r.all("dataSets");
        if (sets.isEmpty()) {
            r.json(400, Json.obj("reason", "MISSING_DATA_SETS"));
            return;
        }
        Map<String, Object> out = Json.obj();
        long now = r.now;
        for (String set : sets) {
            switch (set) {
                case "currentWeather" -> out.put("currentWeather", current(loc, time(r, "currentAsOf", now), lang, now));
                case "forecastDaily" -> out.put("forecastDaily", daily(loc, time(r, "dailyStart", now), r.q("dailyEnd") == null ? null : time(r, "dailyEnd", now), lang, now));
                case "forecastHourly" -> {
                    long start = time(r, "hourlyStart", now);
                    out.put("forecastHourly", hourly(loc, start, time(r, "hourlyEnd", start + 24 * 3600), lang, now));
                }
                case "forecastNextHour" -> out.put("forecastNextHour", nextHour(loc, now, lang));
                case "weatherAlerts" -> {
                    if (r.q("countryCode") != null) out.put("weatherAlerts", alerts(loc, now, lang, r.q("countryCode")));
                }
                default -> {
                    r.json(400, Json.obj("reason", "INVALID_DATA_SET"));
                    return;
                }
            }
        }
        r.json(200, out);
    }

    private static Map<String, Object> meta(Loc loc, long now, String lang, long expiresIn) {
        return Json.obj("attributionURL", "https://developer.apple.com/weatherkit/data-source-attribution/",
                "expireTime", Sky.isoZ(now + expiresIn), "language", lang, "latitude", Json.r(loc.lat(), 3), "longitude", Json.r(loc.lon(), 3),
                "providerName", "Stand-in Weather", "readTime", Sky.isoZ(now), "reportedTime", Sky.isoZ(now - Math.floorMod(now, 3600)),
                "units", "m", "version", 1);
    }

    static String code(Cond c) {
        return switch (c) {
            case CLEAR -> "Clear";
            case MOSTLY_CLEAR -> "MostlyClear";
            case PARTLY_CLOUDY -> "PartlyCloudy";
            case MOSTLY_CLOUDY -> "MostlyCloudy";
            case OVERCAST -> "Cloudy";
            case FOG -> "Foggy";
            case DRIZZLE -> "Drizzle";
            case LIGHT_RAIN, RAIN -> "Rain";
            case HEAVY_RAIN -> "HeavyRain";
            case SLEET -> "Sleet";
            case LIGHT_SNOW -> "Flurries";
            case SNOW -> "Snow";
            case HEAVY_SNOW -> "HeavySnow";
            case THUNDER -> "Thunderstorms";
        };
    }

    private static String precipType(Cond c) {
        return !c.precip() ? "clear" : c.snow() ? "snow" : c == Cond.SLEET ? "sleet" : "rain";
    }

    private static String trend(Loc loc, Wx w) {
        double d = w.pressure - Sky.at(loc.lat(), loc.lon(), w.t - 10800).pressure;
        return d > 1 ? "rising" : d < -1 ? "falling" : "steady";
    }

    private static Map<String, Object> current(Loc loc, long t, String lang, long now) {
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        return Json.obj("name", "CurrentWeather", "metadata", meta(loc, now, lang, 900), "asOf", Sky.isoZ(t),
                "cloudCover", Json.r(w.cloud / 100, 2), "cloudCoverLowAltPct", Json.r(w.cloud * 0.006, 2),
                "cloudCoverMidAltPct", Json.r(w.cloud * 0.004, 2), "cloudCoverHighAltPct", Json.r(w.cloud * 0.003, 2),
                "conditionCode", code(w.cond), "daylight", w.day, "humidity", Json.r(w.rh / 100, 2),
                "precipitationIntensity", Json.r(w.precip, 2), "pressure", Json.r(w.pressure, 2), "pressureTrend", trend(loc, w),
                "temperature", Json.r(w.tempC, 2), "temperatureApparent", Json.r(w.feelsC, 2), "temperatureDewPoint", Json.r(w.dewC, 2),
                "uvIndex", (int) Math.round(w.uv), "visibility", Json.r(w.visKm * 1000, 1), "windDirection", (int) Math.round(w.windDeg),
                "windGust", Json.r(w.gust * 3.6, 2), "windSpeed", Json.r(w.wind * 3.6, 2));
    }

    private static Map<String, Object> part(List<Wx> hours, long start, long end) {
        double cloud = 0, rh = 0, wet = 0, snow = 0, pop = 0, wind = 0, dir = 0;
        Cond worst = Cond.CLEAR;
        int n = 0;
        for (Wx w : hours) {
            if (w.t < start || w.t >= end) continue;
            n++;
            cloud += w.cloud;
            rh += w.rh;
            wet += w.precip;
            snow += w.snowCm;
            pop = Math.max(pop, w.pop);
            wind += w.wind;
            dir = w.windDeg;
            if (w.cond.ordinal() > worst.ordinal()) worst = w.cond;
        }
        n = Math.max(n, 1);
        Cond c = wet > 0.2 ? worst : cloud / n < 10 ? Cond.CLEAR : cloud / n < 30 ? Cond.MOSTLY_CLEAR : cloud / n < 60 ? Cond.PARTLY_CLOUDY
                : cloud / n < 85 ? Cond.MOSTLY_CLOUDY : Cond.OVERCAST;
        return Json.obj("cloudCover", Json.r(cloud / n / 100, 2), "conditionCode", code(c), "forecastEnd", Sky.isoZ(end),
                "forecastStart", Sky.isoZ(start), "humidity", Json.r(rh / n / 100, 2), "precipitationAmount", Json.r(wet, 2),
                "precipitationChance", Json.r(pop / 100, 2), "precipitationType", precipType(c), "snowfallAmount", Json.r(snow * 10, 2),
                "windDirection", (int) Math.round(dir), "windSpeed", Json.r(wind / n * 3.6, 2));
    }

    private static String moon(double p) {
        String[] n = {"new", "waxingCrescent", "firstQuarter", "waxingGibbous", "full", "waningGibbous", "thirdQuarter", "waningCrescent"};
        return n[(int) Math.floor(p * 8 + 0.5) % 8];
    }

    private static Map<String, Object> daily(Loc loc, long start, Long end, String lang, long now) {
        LocalDate first = Instant.ofEpochSecond(start).atZone(loc.zone()).toLocalDate();
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Day d = Sky.day(loc.lat(), loc.lon(), first.plusDays(i), loc.zone());
            if (end != null && d.start >= end) break;
            List<Wx> hours = new ArrayList<>(d.hours);
            for (int h = 0; h < 7; h++) hours.add(Sky.at(loc.lat(), loc.lon(), d.start + 86400 + h * 3600L));
            long noon = d.start + 43200;
            // Civil, nautical and astronomical twilight are fixed at 30, 60 and 90 minutes beyond
            // sunrise and sunset, and solar noon is always local midnight plus twelve hours,
            // whereas WeatherKit derives these times from the sun's position.
            days.add(Json.obj("forecastStart", Sky.isoZ(d.start), "forecastEnd", Sky.isoZ(d.start + 86400), "conditionCode", code(d.cond),
                    "maxUvIndex", (int) Math.round(d.uvMax), "moonPhase", moon(d.moonPhase), "moonrise", Sky.isoZ(d.moonrise), "moonset", Sky.isoZ(d.moonset),
                    "precipitationAmount", Json.r(d.precip, 2), "precipitationChance", Json.r(d.pop / 100, 2), "precipitationType", precipType(d.cond),
                    "snowfallAmount", Json.r(d.snowCm * 10, 2), "solarMidnight", Sky.isoZ(noon - 43200), "solarNoon", Sky.isoZ(noon),
                    "sunrise", d.sunrise == null ? null : Sky.isoZ(d.sunrise), "sunriseCivil", d.sunrise == null ? null : Sky.isoZ(d.sunrise - 1800),
                    "sunriseNautical", d.sunrise == null ? null : Sky.isoZ(d.sunrise - 3600), "sunriseAstronomical", d.sunrise == null ? null : Sky.isoZ(d.sunrise - 5400),
                    "sunset", d.sunset == null ? null : Sky.isoZ(d.sunset), "sunsetCivil", d.sunset == null ? null : Sky.isoZ(d.sunset + 1800),
                    "sunsetNautical", d.sunset == null ? null : Sky.isoZ(d.sunset + 3600), "sunsetAstronomical", d.sunset == null ? null : Sky.isoZ(d.sunset + 5400),
                    "temperatureMax", Json.r(d.maxC, 2), "temperatureMin", Json.r(d.minC, 2), "windGustSpeedMax", Json.r(d.gustMax * 3.6, 2),
                    "windSpeedAvg", Json.r(d.windMax * 0.7 * 3.6, 2), "windSpeedMax", Json.r(d.windMax * 3.6, 2),
                    "daytimeForecast", part(hours, d.start + 7 * 3600, d.start + 19 * 3600),
                    "overnightForecast", part(hours, d.start + 19 * 3600, d.start + 31 * 3600),
                    "restOfDayForecast", part(hours, Math.max(d.start, now - Math.floorMod(now, 3600)), d.start + 86400)));
        }
        return Json.obj("name", "DailyForecast", "metadata", meta(loc, now, lang, 3600), "days", days);
    }

    private static Map<String, Object> hourly(Loc loc, long start, long end, String lang, long now) {
        List<Object> hours = new ArrayList<>();
        for (long t = start - Math.floorMod(start, 3600); t < end && hours.size() < 240; t += 3600) {
            Wx w = Sky.at(loc.lat(), loc.lon(), t);
            hours.add(Json.obj("forecastStart", Sky.isoZ(t), "cloudCover", Json.r(w.cloud / 100, 2), "conditionCode", code(w.cond),
                    "daylight", w.day, "humidity", Json.r(w.rh / 100, 2), "precipitationAmount", Json.r(w.precip, 2),
                    "precipitationIntensity", Json.r(w.precip, 2), "precipitationChance", Json.r(w.pop / 100, 2),
                    "precipitationType", precipType(w.cond), "pressure", Json.r(w.pressure, 2), "pressureTrend", trend(loc, w),
                    "snowfallIntensity", Json.r(w.snowCm * 10, 2), "snowfallAmount", Json.r(w.snowCm * 10, 2), "temperature", Json.r(w.tempC, 2),
                    "temperatureApparent", Json.r(w.feelsC, 2), "temperatureDewPoint", Json.r(w.dewC, 2), "uvIndex", (int) Math.round(w.uv),
                    "visibility", Json.r(w.visKm * 1000, 1), "windDirection", (int) Math.round(w.windDeg), "windGust", Json.r(w.gust * 3.6, 2),
                    "windSpeed", Json.r(w.wind * 3.6, 2)));
        }
        return Json.obj("name", "HourlyForecast", "metadata", meta(loc, now, lang, 3600), "hours", hours);
    }

    private static Map<String, Object> nextHour(Loc loc, long now, String lang) {
        long start = now - Math.floorMod(now, 60);
        List<Object> minutes = new ArrayList<>(), summary = new ArrayList<>();
        String cond = null;
        long condStart = start;
        for (int i = 0; i <= 60; i++) {
            long t = start + i * 60L;
            Wx w = Sky.at(loc.lat(), loc.lon(), t);
            minutes.add(Json.obj("startTime", Sky.isoZ(t), "precipitationChance", Json.r(w.pop / 100, 2), "precipitationIntensity", Json.r(w.precip, 2)));
            String c = w.precip > 0 ? precipType(w.cond) : "clear";
            if (cond != null && (!c.equals(cond) || i == 60)) {
                Wx first = Sky.at(loc.lat(), loc.lon(), condStart);
                summary.add(Json.obj("startTime", Sky.isoZ(condStart), "endTime", Sky.isoZ(t), "condition", cond,
                        "precipitationChance", Json.r(first.pop / 100, 2), "precipitationIntensity", Json.r(first.precip, 2)));
                condStart = t;
            }
            cond = c;
        }
        return Json.obj("name", "NextHourForecast", "metadata", meta(loc, now, lang, 300), "forecastStart", Sky.isoZ(start),
                "forecastEnd", Sky.isoZ(start + 3600), "minutes", minutes, "summary", summary);
    }

    private static Map<String, Object> alerts(Loc loc, long now, String lang, String country) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 2)) {
            String[] a = Sky.alert(d);
            if (a == null) continue;
            list.add(Json.obj("areaId", loc.cc() + "-" + loc.name(), "areaName", loc.name(), "certainty", "likely", "countryCode", country,
                    "description", a[0], "detailsUrl", "https://weatherkit.apple.com/alertDetails/index.html?id=standin-" + d.date,
                    "effectiveTime", Sky.isoZ(d.start - 3600), "eventEndTime", Sky.isoZ(d.start + 86400), "eventOnsetTime", Sky.isoZ(d.start),
                    "expireTime", Sky.isoZ(d.start + 86400), "id", "standin-" + d.date, "issuedTime", Sky.isoZ(d.start - 3600),
                    "responses", Json.arr("monitor"), "severity", a[1].toLowerCase(), "source", "Stand-in Weather Service", "urgency", "expected"));
        }
        return Json.obj("name", "WeatherAlertCollection", "metadata", meta(loc, now, lang, 900), "alerts", list,
                "detailsUrl", "https://weatherkit.apple.com/alertDetails/index.html");
    }
}
