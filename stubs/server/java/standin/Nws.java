// Stand-in for the public US National Weather Service APIs: the point forecast JSON of
// forecast.weather.gov (MapClick.php) and active alerts of api.weather.gov, computed by the stand-in's
// weather model.
package standin;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Cond;
import standin.Sky.Day;
import standin.Sky.Wx;

/**
 * forecast.weather.gov/MapClick.php?lat=&lon=&FcstType=json (13 half-day periods and the current
 * observation, in F and mph) and api.weather.gov/alerts/active?point=lat,lon (JSON-LD with "@graph" when
 * the Accept header asks for application/ld+json, else GeoJSON "features"). No key; api.weather.gov
 * answers 403 without a User-Agent. Points outside the United States get 404.
 */
final class Nws implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("forecast.weather.gov", "api.weather.gov");
    }

    static boolean inUs(double lat, double lon) {
        // Coverage is a rough latitude and longitude box, so it also takes in parts of Canada and
        // Mexico, while NWS coverage follows its own forecast grids.
        return lat > 17 && lat < 72 && lon > -180 && lon < -64;
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (r.host.equals("api.weather.gov")) {
            alerts(r);
            return;
        }
        if (!r.path.equals("/MapClick.php")) {
            r.send(404, "text/html", "<html><body>Not Found</body></html>");
            return;
        }
        Double lat = r.num("lat"), lon = r.num("lon");
        if (lat == null || lon == null || !inUs(lat, lon)) {
            r.json(404, Json.obj("error", "No forecast is available for this point."));
            return;
        }
        r.json(200, mapClick(Places.at(lat, lon), r.now));
    }

    private static String shortText(Cond c, boolean day, double pop) {
        return switch (c) {
            case CLEAR -> day ? "Sunny" : "Clear";
            case MOSTLY_CLEAR -> day ? "Mostly Sunny" : "Mostly Clear";
            case PARTLY_CLOUDY -> day ? "Partly Sunny" : "Partly Cloudy";
            case MOSTLY_CLOUDY -> "Mostly Cloudy";
            case OVERCAST -> "Cloudy";
            case FOG -> "Patchy Fog";
            case DRIZZLE -> "Drizzle";
            case LIGHT_RAIN -> pop < 60 ? "Chance Rain" : "Light Rain";
            case RAIN -> "Rain";
            case HEAVY_RAIN -> "Heavy Rain";
            case SLEET -> "Rain/Snow";
            case LIGHT_SNOW -> pop < 60 ? "Chance Snow" : "Light Snow";
            case SNOW -> "Snow";
            case HEAVY_SNOW -> "Heavy Snow";
            case THUNDER -> "T-storms";
        };
    }

    private static String icon(Cond c, boolean day) {
        String i = switch (c) {
            case CLEAR -> "skc";
            case MOSTLY_CLEAR -> "few";
            case PARTLY_CLOUDY -> "sct";
            case MOSTLY_CLOUDY -> "bkn";
            case OVERCAST -> "ovc";
            case FOG -> "fg";
            case DRIZZLE, LIGHT_RAIN -> "shra";
            case RAIN, HEAVY_RAIN -> "ra";
            case SLEET -> "rasn";
            case LIGHT_SNOW, SNOW, HEAVY_SNOW -> "sn";
            case THUNDER -> "tsra";
        };
        return (day ? "" : "n") + i;
    }

    private static String zoneCode(Loc loc, long t) {
        int h = -loc.offsetSeconds(t) / 3600 - (loc.zone().getRules().isDaylightSavings(Instant.ofEpochSecond(t)) ? -1 : 0);
        String letter = switch (h) { case 5 -> "E"; case 6 -> "C"; case 7 -> "M"; case 8 -> "P"; case 9 -> "A"; case 10 -> "H"; default -> "U"; };
        return letter + "|Y|" + h;
    }

    private static Map<String, Object> mapClick(Loc loc, long now) {
        String st = loc.place() != null ? loc.place().region() : "";
        // The forecast office code is S plus 0 to 99 from the place name's hash, and the station
        // and radar IDs reuse it with a K in front; real offices and stations have their own
        // assigned identifiers.
        String wfo = "S" + Math.abs(loc.name().hashCode() % 100);
        ZonedDateTime local = Instant.ofEpochSecond(now).atZone(loc.zone());
        boolean dayFirst = local.getHour() < 18;
        List<Day> days = Sky.days(loc.lat(), loc.lon(), loc.zone(), now, 8);
        List<Object> names = new ArrayList<>(), starts = new ArrayList<>(), labels = new ArrayList<>(), temps = new ArrayList<>(),
                pops = new ArrayList<>(), weather = new ArrayList<>(), icons = new ArrayList<>(), texts = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            int k = i + (dayFirst ? 0 : 1);
            Day d = days.get(k / 2);
            boolean day = k % 2 == 0;
            long start = d.start + (day ? 6 : 18) * 3600L;
            String dow = d.date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            names.add(k == 0 ? "Today" : k == 1 ? "Tonight" : day ? dow : dow + " Night");
            starts.add(Sky.iso(start, loc.zone()));
            labels.add(day ? "High" : "Low");
            double t = Sky.f(day ? d.maxC : d.minC);
            temps.add(String.valueOf(Math.round(t)));
            Cond c = day ? d.cond : d.nightCond;
            long pop = Math.round(d.pop / 10) * 10;
            pops.add(c.precip() && pop >= 20 ? String.valueOf(pop) : null);
            String sh = shortText(c, day, d.pop);
            weather.add(sh);
            icons.add("https://forecast.weather.gov/newimages/medium/" + icon(c, day) + ".png");
            texts.add(sh + ", with a " + (day ? "high near " : "low around ") + Math.round(t) + ". "
                    + Sky.compass(d.windDeg) + " wind around " + Math.round(d.windMax * 2.23694) + " mph."
                    + (c.precip() ? " Chance of precipitation is " + pop + "%." : ""));
        }
        // The current observation is the model's weather five minutes before the top of the hour,
        // with no station report behind it.
        long obs = now - Math.floorMod(now, 3600) - 300;
        Wx w = Sky.at(loc.lat(), loc.lon(), obs);
        String elev = String.valueOf(Math.round((loc.place() != null ? loc.place().elevation() : 0) * 3.28084));
        Map<String, Object> current = Json.obj("id", "K" + wfo, "name", loc.name() + " Stand-in Airport", "elev", elev,
                "latitude", String.format(Locale.ROOT, "%.2f", loc.lat()), "longitude", String.format(Locale.ROOT, "%.2f", loc.lon()),
                "Date", Sky.fmt(obs, loc.zone(), "d MMM h:mm a z"), "Temp", String.valueOf(Math.round(Sky.f(w.tempC))),
                "Dewp", String.valueOf(Math.round(Sky.f(w.dewC))), "Relh", String.valueOf(Math.round(w.rh)),
                "Winds", String.valueOf(Math.round(w.wind * 2.23694)), "Windd", String.valueOf(Math.round(w.windDeg)),
                "Gust", w.gust > 8 ? String.valueOf(Math.round(w.gust * 2.23694)) : "NA", "Weather", shortText(w.cond, w.day, w.pop),
                "Weatherimage", icon(w.cond, w.day) + ".png", "Visibility", String.format(Locale.ROOT, "%.2f", w.visKm * 0.621371),
                "Altimeter", String.format(Locale.ROOT, "%.1f", w.pressure), "SLP", String.format(Locale.ROOT, "%.2f", w.pressure * 0.02953),
                "timezone", Sky.fmt(obs, loc.zone(), "z"), "state", st,
                "WindChill", w.feelsC < w.tempC - 1 ? String.valueOf(Math.round(Sky.f(w.feelsC))) : "NA");
        // The zone, county and fire-zone IDs are the first two letters of the region upper-cased
        // with a fixed 001, and the hazard lists are always empty here even when alerts would be
        // issued.
        return Json.obj("operationalMode", "Production", "srsName", "WGS 1984", "creationDate", Sky.iso(now, loc.zone()),
                "creationDateLocal", Sky.fmt(now, loc.zone(), "d MMM h:mm a z"), "productionCenter", "Stand-in Forecast Office",
                "credit", "https://www.weather.gov/", "moreInformation", "https://weather.gov",
                "location", Json.obj("latitude", String.format(Locale.ROOT, "%.2f", loc.lat()), "longitude", String.format(Locale.ROOT, "%.2f", loc.lon()),
                        "elevation", elev, "wfo", wfo, "timezone", zoneCode(loc, now), "areaDescription", loc.name() + " " + st,
                        "radar", "K" + wfo, "zone", st.substring(0, Math.min(2, st.length())).toUpperCase(Locale.ROOT) + "Z001",
                        "county", st.substring(0, Math.min(2, st.length())).toUpperCase(Locale.ROOT) + "C001",
                        "firezone", st.substring(0, Math.min(2, st.length())).toUpperCase(Locale.ROOT) + "Z001", "metar", "K" + wfo),
                "time", Json.obj("layoutKey", "k-p12h-n13-1", "startPeriodName", names, "startValidTime", starts, "tempLabel", labels),
                "data", Json.obj("temperature", temps, "pop", pops, "weather", weather, "iconLink", icons,
                        "hazard", List.of(), "hazardUrl", List.of(), "text", texts),
                "currentobservation", current);
    }

    private void alerts(Req r) throws Exception {
        String ua = r.header("User-Agent");
        if (ua == null || ua.isBlank()) {
            r.json(403, Json.obj("correlationId", "standin", "title", "Forbidden", "type", "https://api.weather.gov/problems/Forbidden",
                    "status", 403, "detail", "A User Agent is required to identify your application."));
            return;
        }
        if (!r.path.equals("/alerts/active") && !r.path.equals("/alerts")) {
            r.json(404, Json.obj("title", "Not Found", "status", 404, "detail", "No such resource: " + r.path));
            return;
        }
        // A request without a point parameter gets 400 here, whereas api.weather.gov returns all
        // active alerts when no filter is given.
        double[] ll = Places.latLon(r.q("point"));
        if (ll == null) {
            r.json(400, Json.obj("title", "Bad Request", "type", "https://api.weather.gov/problems/BadRequest", "status", 400,
                    "detail", "Parameter \"point\" is invalid"));
            return;
        }
        Loc loc = Places.at(ll[0], ll[1]);
        List<Map<String, Object>> items = new ArrayList<>();
        if (inUs(ll[0], ll[1])) {
            // Alerts come only from the model's next two days, one per day at most, with a made-up
            // identifier built from the date.
            for (Day d : Sky.days(loc.lat(), loc.lon(), loc.zone(), r.now, 2)) {
                String[] a = Sky.alert(d);
                if (a == null) continue;
                String zone = "https://api.weather.gov/zones/forecast/" + (loc.region().isEmpty() ? "XX" : loc.region().substring(0, 2).toUpperCase(Locale.ROOT)) + "Z001";
                items.add(Json.obj("id", "urn:oid:2.49.0.1.840.0.standin." + d.date, "areaDesc", loc.name(), "affectedZones", Json.arr(zone),
                        "sent", Sky.iso(d.start - 3600, loc.zone()), "effective", Sky.iso(d.start - 3600, loc.zone()),
                        "onset", Sky.iso(d.start, loc.zone()), "expires", Sky.iso(d.start + 86400, loc.zone()),
                        "ends", Sky.iso(d.start + 86400, loc.zone()), "status", "Actual", "messageType", "Alert", "category", "Met",
                        "severity", a[1], "certainty", "Likely", "urgency", "Expected", "event", a[0],
                        "sender", "w-nws.webmaster@noaa.gov", "senderName", "NWS Stand-in Office",
                        "headline", a[0] + " issued for " + loc.name(), "description", a[2],
                        "instruction", "Monitor local media for updates.", "response", "Monitor"));
            }
        }
        String title = String.format(Locale.ROOT, "Current watches, warnings, and advisories for %.4f N, %.4f W", ll[0], -ll[1]);
        String accept = r.header("Accept");
        if (accept != null && accept.contains("ld+json")) {
            r.send(200, "application/ld+json", Json.write(Json.obj("@context", Json.obj("@version", "1.1"), "@graph", items,
                    "title", title, "updated", Sky.isoZ(r.now))));
        } else {
            List<Object> features = new ArrayList<>();
            for (Map<String, Object> i : items) features.add(Json.obj("id", i.get("id"), "type", "Feature", "geometry", null, "properties", i));
            r.send(200, "application/geo+json", Json.write(Json.obj("type", "FeatureCollection", "features", features,
                    "title", title, "updated", Sky.isoZ(r.now))));
        }
    }
}
