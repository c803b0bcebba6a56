// Stand-in for the public HERE APIs: the OAuth 2.0 token service (account.api.here.com) and the
// Destination Weather report (weather.ls.hereapi.com/weather/1.0/report.json), computed by the
// stand-in's weather model.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * POST account.api.here.com/oauth2/token (OAuth 1.0 signed, grant_type=client_credentials) gives
 * {"access_token","token_type":"bearer","expires_in"}; the key (API name "here") is "accessKeyId" or
 * "accessKeyId:accessKeySecret" (then the HMAC-SHA256 signature is checked too); a wrong one gets 401
 * {"error":"invalid_client",...}. The report takes "Authorization: Bearer TOKEN" (or apiKey=accessKeyId)
 * and otherwise answers 401 {"Type":"Unauthorized",...}; without a product or a place 400
 * {"Type":"Invalid Request",...}. Products observation, forecast_7days, forecast_7days_simple,
 * forecast_hourly, forecast_astronomy, alerts, nws_alerts; place latitude+longitude, name or zipcode;
 * metric (default true), language, oneobservation.
 */
final class Here implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("account.api.here.com", "weather.ls.hereapi.com", "weather.cc.api.here.com");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (r.host.equals("account.api.here.com")) token(r, s);
        else report(r, s);
    }

    private static String keyId(Engine s) {
        String k = s.key("here");
        return k == null ? null : k.contains(":") ? k.substring(0, k.indexOf(':')) : k;
    }

    /** The token the stand-in gives for the configured key (the same each time). */
    private static String tokenFor(String key) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(("here-token:" + key).getBytes(StandardCharsets.UTF_8));
        return "standin." + HexFormat.of().formatHex(h, 0, 24);
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private void token(Req r, Engine s) throws Exception {
        if (!r.path.equals("/oauth2/token") || !r.method.equals("POST")) {
            r.json(404, Json.obj("error", "not_found"));
            return;
        }
        Map<String, String> oauth = new LinkedHashMap<>();
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            for (String part : auth.substring(6).split(",")) {
                int i = part.indexOf('=');
                if (i < 0) continue;
                String v = part.substring(i + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                oauth.put(part.substring(0, i).trim(), java.net.URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        String configured = s.key("here");
        boolean ok = configured != null && keyId(s).equals(oauth.get("oauth_consumer_key"));
        // When the configured "here" key has no ":secret" part, a matching oauth_consumer_key is
        // enough and no signature is checked, unlike HERE's token service, which always verifies
        // the HMAC-SHA256 signature of the request.
        if (ok && configured.contains(":")) ok = signatureOk(r, oauth, configured.substring(configured.indexOf(':') + 1));
        if (!ok) {
            r.json(401, Json.obj("errorId", "ERROR-standin", "httpStatus", 401, "errorCode", 401300,
                    "message", "Signature mismatch. Authorization signature or client credential is wrong.",
                    "error", "invalid_client", "error_description", "errorCode: '401300'. Signature mismatch. Authorization signature or client credential is wrong."));
            return;
        }
        if (!"client_credentials".equals(r.q("grant_type")) && !r.body.contains("client_credentials")) {
            r.json(400, Json.obj("error", "invalid_request", "error_description", "grant_type is missing or not client_credentials"));
            return;
        }
        // The access token is a hash of the configured key, so it is the same on every call and
        // never expires; HERE's token service issues a new token on each request, and that token
        // does expire.
        r.json(200, Json.obj("access_token", tokenFor(configured), "token_type", "bearer", "expires_in", 86399));
    }

    private static boolean signatureOk(Req r, Map<String, String> oauth, String secret) throws Exception {
        String given = oauth.get("oauth_signature");
        if (given == null) return false;
        TreeMap<String, String> all = new TreeMap<>();
        oauth.forEach((k, v) -> {
            if (k.startsWith("oauth_") && !k.equals("oauth_signature")) all.put(enc(k), enc(v));
        });
        r.params.forEach((k, v) -> all.put(enc(k), enc(v.get(0))));
        StringBuilder params = new StringBuilder();
        all.forEach((k, v) -> params.append(params.length() == 0 ? "" : "&").append(k).append('=').append(v));
        String base = "POST&" + enc("https://account.api.here.com/oauth2/token") + "&" + enc(params.toString());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((enc(secret) + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        return expected.equals(given);
    }

    private void report(Req r, Engine s) throws Exception {
        String configured = s.key("here");
        String auth = r.header("Authorization");
        String bearer = auth == null ? null : auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        // An apiKey query parameter is accepted here when it equals the access key ID of the OAuth
        // credentials, whereas HERE issues API keys as a separate kind of credential from OAuth
        // access keys.
        boolean ok = configured != null && (tokenFor(configured).equals(bearer) || keyId(s).equals(r.q("apiKey")));
        if (!ok) {
            r.json(401, Json.obj("Type", "Unauthorized", "Message", Json.arr("This request is unauthorized."),
                    "error", "Unauthorized", "error_description", "No credentials found"));
            return;
        }
        if (!r.path.equals("/weather/1.0/report.json")) {
            r.json(404, Json.obj("Type", "Not Found", "Message", Json.arr("Unknown resource " + r.path)));
            return;
        }
        List<String> products = r.all("product");
        Loc loc = null;
        if (r.num("latitude") != null && r.num("longitude") != null) loc = Places.at(r.num("latitude"), r.num("longitude"));
        else if (r.q("name") != null || r.q("zipcode") != null) {
            List<Places.Place> hits = Places.search(r.q("name", r.q("zipcode")), 1);
            if (!hits.isEmpty()) loc = Places.of(hits.get(0));
        }
        if (products.isEmpty() || loc == null) {
            r.json(400, Json.obj("Type", "Invalid Request", "Message",
                    Json.arr(products.isEmpty() ? "Invalid product" : "Invalid location: no city found")));
            return;
        }
        boolean metric = !"false".equalsIgnoreCase(r.q("metric"));
        String lang = r.lang("language");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String p : products) {
            switch (p) {
                case "observation" -> out.put("observations", Json.obj("location", Json.arr(where(loc, r.now,
                        "observation", Json.arr(observation(loc, r.now, metric, lang))))));
                case "forecast_7days_simple" -> out.put("dailyForecasts", Json.obj("forecastLocation", where(loc, r.now, "forecast", daily(loc, r.now, metric, lang))));
                case "forecast_7days" -> out.put("forecasts", Json.obj("forecastLocation", where(loc, r.now, "forecast", segments(loc, r.now, metric, lang))));
                case "forecast_hourly" -> out.put("hourlyForecasts", Json.obj("forecastLocation", where(loc, r.now, "forecast", hourly(loc, r.now, metric, lang))));
                case "forecast_astronomy" -> out.put("astronomy", where(loc, r.now, "astronomy", astronomy(loc, r.now)));
                case "alerts" -> out.put("alerts", where(loc, r.now, "alerts", alerts(loc, r.now)));
                case "nws_alerts" -> out.put("nwsAlerts", nwsAlerts(loc, r.now));
                default -> {
                    r.json(400, Json.obj("Type", "Invalid Request", "Message", Json.arr("Invalid product " + p)));
                    return;
                }
            }
        }
        out.put("feedCreation", Instant.ofEpochSecond(r.now).toString());
        out.put("metric", metric);
        r.json(200, out);
    }

    private static Map<String, Object> where(Loc loc, long now, String listName, Object list) {
        Map<String, Object> m = Json.obj(listName, list, "country", loc.country(), "state", loc.region(), "city", loc.name(),
                "latitude", Json.r(loc.lat(), 5), "longitude", Json.r(loc.lon(), 5), "distance", 0.0,
                "timezone", loc.offsetSeconds(now) / 3600);
        return m;
    }

    private static String n(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String temp(double c, boolean metric) {
        return n(metric ? c : Sky.f(c));
    }

    private static String speed(double ms, boolean metric) {
        return n(metric ? ms * 3.6 : ms * 2.23694);
    }

    private static String utc(long t, Loc loc) {
        return Sky.fmt(t, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    static int icon(Cond c, boolean day) {
        return switch (c) {
            case CLEAR -> day ? 1 : 14;
            case MOSTLY_CLEAR -> day ? 2 : 15;
            case PARTLY_CLOUDY -> day ? 3 : 16;
            case MOSTLY_CLOUDY -> day ? 4 : 17;
            case OVERCAST -> 7;
            case FOG -> 8;
            case DRIZZLE, LIGHT_RAIN -> 18;
            case RAIN -> 19;
            case HEAVY_RAIN -> 20;
            case SLEET -> 27;
            case LIGHT_SNOW -> 28;
            case SNOW -> 29;
            case HEAVY_SNOW -> 30;
            case THUNDER -> 24;
        };
    }

    static String iconName(Cond c, boolean day) {
        return switch (c) {
            case CLEAR -> day ? "sunny" : "night_clear";
            case MOSTLY_CLEAR -> day ? "mostly_sunny" : "night_mostly_clear";
            case PARTLY_CLOUDY -> day ? "partly_sunny" : "night_partly_cloudy";
            case MOSTLY_CLOUDY -> day ? "mostly_cloudy" : "night_mostly_cloudy";
            case OVERCAST -> "cloudy";
            case FOG -> "fog";
            case DRIZZLE, LIGHT_RAIN -> "light_rain";
            case RAIN -> "rain";
            case HEAVY_RAIN -> "heavy_rain";
            case SLEET -> "sleet";
            case LIGHT_SNOW -> "light_snow";
            case SNOW -> "snow";
            case HEAVY_SNOW -> "heavy_snow";
            case THUNDER -> "tstorms";
        };
    }

    private static String tempDesc(double c) {
        return c < -10 ? "Frigid" : c < 0 ? "Cold" : c < 10 ? "Chilly" : c < 18 ? "Cool" : c < 26 ? "Mild" : c < 32 ? "Warm" : "Hot";
    }

    private static void common(Map<String, Object> m, Cond c, boolean day, String lang, int iconNo) {
        m.put("daylight", day ? "D" : "N");
        m.put("description", Sky.text(c, lang) + ".");
        m.put("skyInfo", String.valueOf(iconNo));
        m.put("skyDescription", Sky.text(c, lang));
    }

    private static Map<String, Object> observation(Loc loc, long now, boolean metric, String lang) {
        long t = now - Math.floorMod(now, 900);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        Day d = Sky.day(loc.lat(), loc.lon(), Instant.ofEpochSecond(t).atZone(loc.zone()).toLocalDate(), loc.zone());
        int icon = icon(w.cond, w.day);
        Map<String, Object> m = new LinkedHashMap<>();
        common(m, w.cond, w.day, lang, icon);
        m.put("temperature", temp(w.tempC, metric));
        m.put("temperatureDesc", tempDesc(w.tempC));
        m.put("comfort", temp(w.feelsC, metric));
        m.put("highTemperature", temp(d.maxC, metric));
        m.put("lowTemperature", temp(d.minC, metric));
        m.put("humidity", String.valueOf(Math.round(w.rh)));
        m.put("dewPoint", temp(w.dewC, metric));
        String p1 = w.precip > 0 ? n(metric ? w.precip / 10 : w.precip / 25.4) : "*";
        m.put("precipitation1H", p1);
        m.put("precipitation3H", "*");
        m.put("precipitation6H", "*");
        m.put("precipitation12H", "*");
        m.put("precipitation24H", "*");
        m.put("precipitationDesc", w.precip > 0 ? Sky.text(w.cond, lang) : "");
        m.put("airInfo", "*");
        m.put("airDescription", "");
        m.put("windSpeed", speed(w.wind, metric));
        m.put("windDirection", String.valueOf(Math.round(w.windDeg)));
        m.put("windDesc", Sky.compass(w.windDeg));
        m.put("windDescShort", Sky.compass(w.windDeg));
        m.put("barometerPressure", n(metric ? w.pressure : w.pressure * 0.02953));
        m.put("barometerTrend", "");
        m.put("visibility", n(metric ? w.visKm : w.visKm * 0.621371));
        m.put("snowCover", "*");
        m.put("icon", String.valueOf(icon));
        m.put("iconName", iconName(w.cond, w.day));
        m.put("iconLink", "https://weather.ls.hereapi.com/static/weather/icon/" + icon + ".png");
        m.put("ageMinutes", String.valueOf((now - t) / 60));
        m.put("activeAlerts", Sky.alert(d) != null ? "1" : "0");
        m.put("country", loc.country());
        m.put("state", loc.region());
        m.put("city", loc.name());
        m.put("latitude", Json.r(loc.lat(), 4));
        m.put("longitude", Json.r(loc.lon(), 4));
        // Distance is always 0.0 because the stub reports for the requested point itself; HERE
        // gives the distance to the observation station it reports from.
        m.put("distance", 0.0);
        m.put("elevation", loc.place() != null ? (double) loc.place().elevation() : 0.0);
        m.put("utcTime", utc(t, loc));
        return m;
    }

    private static void dayOfWeek(Map<String, Object> m, long t, Loc loc) {
        ZonedDateTime z = Instant.ofEpochSecond(t).atZone(loc.zone());
        m.put("dayOfWeek", String.valueOf(z.getDayOfWeek().getValue() % 7 + 1));
        m.put("weekday", z.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH));
    }

    private static Map<String, Object> dayEntry(Cond c, boolean isDay, Day d, double hi, double lo, boolean metric, String lang, Loc loc, long t) {
        int icon = icon(c, isDay);
        Map<String, Object> m = new LinkedHashMap<>();
        common(m, c, isDay, lang, icon);
        m.put("temperatureDesc", tempDesc(hi));
        m.put("comfort", temp(d.feelsMaxC, metric));
        m.put("highTemperature", temp(hi, metric));
        m.put("lowTemperature", temp(lo, metric));
        m.put("humidity", String.valueOf(Math.round(d.rh)));
        m.put("dewPoint", temp(d.dewC, metric));
        m.put("precipitationProbability", String.valueOf(Math.round(d.pop)));
        m.put("precipitationDesc", c.precip() ? Sky.text(c, lang) : "");
        double rain = d.precip - d.snowCm;
        m.put("rainFall", rain > 0 ? n(metric ? rain / 10 : rain / 25.4) : "*");
        m.put("snowFall", d.snowCm > 0 ? n(metric ? d.snowCm : d.snowCm / 2.54) : "*");
        m.put("airInfo", "*");
        m.put("airDescription", "");
        m.put("windSpeed", speed(d.windMax, metric));
        m.put("windDirection", String.valueOf(Math.round(d.windDeg)));
        m.put("windDesc", Sky.compass(d.windDeg));
        m.put("windDescShort", Sky.compass(d.windDeg));
        int bft = (int) Math.min(12, Math.round(Math.pow(d.windMax / 0.836, 2.0 / 3)));
        m.put("beaufortScale", String.valueOf(bft));
        m.put("beaufortDescription", bft < 2 ? "Light air" : bft < 4 ? "Gentle breeze" : bft < 6 ? "Fresh breeze" : bft < 8 ? "Near gale" : "Gale");
        m.put("uvIndex", String.valueOf(Math.round(d.uvMax)));
        m.put("uvDesc", d.uvMax < 3 ? "Minimal" : d.uvMax < 6 ? "Moderate" : "High");
        m.put("barometerPressure", n(metric ? d.pressure : d.pressure * 0.02953));
        m.put("icon", String.valueOf(icon));
        m.put("iconName", iconName(c, isDay));
        m.put("iconLink", "https://weather.ls.hereapi.com/static/weather/icon/" + icon + ".png");
        dayOfWeek(m, t, loc);
        m.put("utcTime", utc(t, loc));
        return m;
    }

    private static List<Object> daily(Loc loc, long now, boolean metric, String lang) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 7)) list.add(dayEntry(d.cond, true, d, d.maxC, d.minC, metric, lang, loc, d.start));
        return list;
    }

    private static List<Object> segments(Loc loc, long now, boolean metric, String lang) {
        List<Object> list = new ArrayList<>();
        String[] names = {"Morning", "Afternoon", "Evening", "Night"};
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 7)) {
            for (int i = 0; i < 4; i++) {
                Wx w = d.hours.get(Math.min(d.hours.size() - 1, 9 + i * 5));
                Map<String, Object> m = dayEntry(w.cond, w.day, d, w.tempC, w.tempC, metric, lang, loc, w.t);
                m.put("temperature", temp(w.tempC, metric));
                m.put("dayOfWeekSegment", names[i]);
                list.add(m);
            }
        }
        return list;
    }

    private static List<Object> hourly(Loc loc, long now, boolean metric, String lang) {
        List<Object> list = new ArrayList<>();
        for (Wx w : Sky.hours(loc.lat(), loc.lon(), now + 3600, 72, 1)) {
            int icon = icon(w.cond, w.day);
            Map<String, Object> m = new LinkedHashMap<>();
            common(m, w.cond, w.day, lang, icon);
            m.put("temperature", temp(w.tempC, metric));
            m.put("temperatureDesc", tempDesc(w.tempC));
            m.put("comfort", temp(w.feelsC, metric));
            m.put("humidity", String.valueOf(Math.round(w.rh)));
            m.put("dewPoint", temp(w.dewC, metric));
            m.put("precipitationProbability", String.valueOf(Math.round(w.pop)));
            m.put("precipitationDesc", w.precip > 0 ? Sky.text(w.cond, lang) : "");
            double rain = w.cond.snow() ? 0 : w.precip;
            m.put("rainFall", rain > 0 ? n(metric ? rain / 10 : rain / 25.4) : "*");
            m.put("snowFall", w.snowCm > 0 ? n(metric ? w.snowCm : w.snowCm / 2.54) : "*");
            m.put("airInfo", "*");
            m.put("airDescription", "");
            m.put("windSpeed", speed(w.wind, metric));
            m.put("windDirection", String.valueOf(Math.round(w.windDeg)));
            m.put("windDesc", Sky.compass(w.windDeg));
            m.put("windDescShort", Sky.compass(w.windDeg));
            m.put("visibility", n(metric ? w.visKm : w.visKm * 0.621371));
            m.put("icon", String.valueOf(icon));
            m.put("iconName", iconName(w.cond, w.day));
            m.put("iconLink", "https://weather.ls.hereapi.com/static/weather/icon/" + icon + ".png");
            dayOfWeek(m, w.t, loc);
            m.put("utcTime", utc(w.t, loc));
            m.put("localTime", Sky.fmt(w.t, loc.zone(), "HHddMMyyyy"));
            m.put("localTimeFormat", "HHddMMyyyy");
            list.add(m);
        }
        return list;
    }

    private static List<Object> astronomy(Loc loc, long now) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 7)) {
            String name = Sky.moonPhaseName(d.moonPhase);
            list.add(Json.obj("sunrise", d.sunrise == null ? "*" : Sky.fmt(d.sunrise, loc.zone(), "h:mma"),
                    "sunset", d.sunset == null ? "*" : Sky.fmt(d.sunset, loc.zone(), "h:mma"),
                    "moonrise", Sky.fmt(d.moonrise, loc.zone(), "h:mma"), "moonset", Sky.fmt(d.moonset, loc.zone(), "h:mma"),
                    "moonPhase", Json.r(d.moonPhase <= 0.5 ? d.moonPhase * 2 : (1 - d.moonPhase) * 2, 3), "moonPhaseDesc", name,
                    "iconName", "cw_" + name.toLowerCase(Locale.ROOT).replace(" moon", "").replace(' ', '_'),
                    "city", loc.name(), "latitude", Json.r(loc.lat(), 4), "longitude", Json.r(loc.lon(), 4), "utcTime", utc(d.start, loc)));
        }
        return list;
    }

    private static List<Object> alerts(Loc loc, long now) {
        List<Object> list = new ArrayList<>();
        for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 3)) {
            String[] a = Sky.alert(d);
            if (a == null) continue;
            String type = a[0].contains("Thunder") ? "1" : a[0].contains("Wind") ? "3" : a[0].contains("Flood") ? "5"
                    : a[0].contains("Winter") ? "6" : a[0].contains("Heat") ? "21" : "22";
            list.add(Json.obj("timeSegment", Json.arr(Json.obj("value", "D", "segment", "day",
                    "day_of_week", String.valueOf(d.date.getDayOfWeek().getValue() % 7 + 1))), "type", type, "description", a[0]));
        }
        return list;
    }

    private static Map<String, Object> nwsAlerts(Loc loc, long now) {
        List<Object> warnings = new ArrayList<>(), watches = new ArrayList<>();
        if ("US".equals(loc.cc())) {
            for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 2)) {
                String[] a = Sky.alert(d);
                if (a == null) continue;
                Map<String, Object> m = Json.obj("type", a[0].toUpperCase(Locale.ROOT).replace(' ', '_'), "description", a[0],
                        "validFromTimeLocal", Sky.fmt(d.start, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                        "validUntilTimeLocal", Sky.fmt(d.start + 86400, loc.zone(), "yyyy-MM-dd'T'HH:mm:ss"),
                        "country", "US", "county", Json.arr(Json.obj("value", loc.name(), "country", "US", "countryName", "United States",
                                "state", loc.region(), "stateName", loc.region(), "name", loc.name(),
                                "latitude", Json.r(loc.lat(), 4), "longitude", Json.r(loc.lon(), 4))),
                        "location", List.of(), "name", a[0], "severity", a[1].equals("Severe") ? 1 : 3, "message", a[2]);
                (a[0].contains("Watch") ? watches : warnings).add(m);
            }
        }
        return Json.obj("warning", warnings, "watch", watches);
    }
}
