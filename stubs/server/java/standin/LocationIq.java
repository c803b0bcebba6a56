// Stand-in for the public LocationIQ geocoding API (api.locationiq.com): reverse geocoding, search and
// autocomplete over the stand-in's small gazetteer.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * /v1/reverse(.php)?lat=&lon=, /v1/search(.php)?q= and /v1/autocomplete(.php)?q= (limit). Key "key"
 * (API name "locationiq"): missing or unknown gets 401 {"error":"Invalid key"}; a reverse request
 * without lat/lon 400 {"error":"Invalid Request"}; nothing found 404 {"error":"Unable to geocode"}.
 * Reverse finds the gazetteer place within 100 km.
 */
final class LocationIq implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.locationiq.com", "us1.locationiq.com", "eu1.locationiq.com");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Req r, Engine s) throws Exception {
        if (!s.keyOk("locationiq", r.q("key"))) {
            r.json(401, Json.obj("error", "Invalid key"));
            return;
        }
        String p = r.path.replace(".php", "");
        boolean details = !"0".equals(r.q("addressdetails"));
        switch (p) {
            case "/v1/reverse" -> {
                Double lat = r.num("lat"), lon = r.num("lon");
                if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                    r.json(400, Json.obj("error", "Invalid Request"));
                    return;
                }
                // Only gazetteer places within 100 km are found, so a point farther from every
                // listed place gets 404, whereas LocationIQ answers with the nearest OpenStreetMap
                // object, usually an address.
                Places.Place pl = Places.nearest(lat, lon, 100);
                if (pl == null) r.json(404, Json.obj("error", "Unable to geocode"));
                else {
                    Map<String, Object> m = place(pl, details);
                    // The reply echoes the requested coordinates, unlike LocationIQ, which gives
                    // the found object's own coordinates.
                    m.put("lat", String.format(Locale.ROOT, "%.7f", lat));
                    m.put("lon", String.format(Locale.ROOT, "%.7f", lon));
                    m.remove("class");
                    m.remove("type");
                    m.remove("importance");
                    r.json(200, m);
                }
            }
            case "/v1/search", "/v1/autocomplete" -> {
                String q = r.q("q");
                if (q == null || q.isBlank()) {
                    r.json(400, Json.obj("error", "Invalid Request"));
                    return;
                }
                int limit = (int) Sky.clamp(r.num("limit") == null ? 10 : r.num("limit"), 1, 20);
                List<Object> out = new ArrayList<>();
                for (Places.Place pl : Places.search(q, limit)) {
                    Map<String, Object> m = place(pl, details || p.endsWith("autocomplete"));
                    if (p.endsWith("autocomplete")) {
                        m.remove("importance");
                        m.put("display_place", pl.name());
                        m.put("display_address", pl.region() + ", " + pl.country());
                        ((Map<String, Object>) m.get("address")).put("name", pl.name());
                    }
                    out.add(m);
                }
                if (out.isEmpty()) r.json(404, Json.obj("error", "Unable to geocode"));
                else r.json(200, out);
            }
            default -> r.json(404, Json.obj("error", "Invalid Request"));
        }
    }

    private static Map<String, Object> place(Places.Place p, boolean details) {
        String lat = String.format(Locale.ROOT, "%.7f", p.lat()), lon = String.format(Locale.ROOT, "%.7f", p.lon());
        // Every place is given as an OSM relation of class place and type city, with a fixed
        // bounding box of ±0.1° latitude and ±0.15° longitude and a fixed importance of 0.8;
        // LocationIQ takes these from the matched OpenStreetMap object.
        Map<String, Object> m = Json.obj("place_id", String.valueOf(300000000L + p.id()), "licence", "https://locationiq.com/attribution",
                "osm_type", "relation", "osm_id", String.valueOf(p.id()),
                "boundingbox", Json.arr(String.format(Locale.ROOT, "%.7f", p.lat() - 0.1), String.format(Locale.ROOT, "%.7f", p.lat() + 0.1),
                        String.format(Locale.ROOT, "%.7f", p.lon() - 0.15), String.format(Locale.ROOT, "%.7f", p.lon() + 0.15)),
                "lat", lat, "lon", lon, "display_name", p.label(), "class", "place", "type", "city", "importance", 0.8);
        if (details) m.put("address", Json.obj("city", p.name(), "state", p.region(), "country", p.country(),
                "country_code", p.cc().toLowerCase(Locale.ROOT)));
        return m;
    }
}
