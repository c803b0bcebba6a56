// Stand-in for the public World Air Quality Index API (api.waqi.info): station feeds by coordinates,
// station id or city, and station search, computed by the stand-in's weather model.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.Places.Loc;
import standin.Sky.Wx;

/**
 * /feed/geo:{lat};{lon}/, /feed/@{idx}/, /feed/{city}/ and /search/?keyword=. Token "token" (API name
 * "waqi"): missing or unknown gets 200 {"status":"error","data":"Invalid key"}, as WAQI answers; an
 * unknown station {"status":"error","data":"Unknown station"}. Stations are the gazetteer places (idx =
 * gazetteer id); a point far from all of them is its own station.
 */
final class Waqi implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.waqi.info");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (!s.keyOk("waqi", r.q("token"))) {
            r.json(200, Json.obj("status", "error", "data", "Invalid key"));
            return;
        }
        String p = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        if (p.equals("/search")) {
            List<Object> out = new ArrayList<>();
            for (Places.Place pl : Places.search(r.q("keyword", ""), 10)) {
                Wx w = Sky.at(pl.lat(), pl.lon(), r.now - Math.floorMod(r.now, 3600));
                out.add(Json.obj("uid", pl.id(), "aqi", String.valueOf(w.aqi), "time", Json.obj("tz", tz(Places.of(pl), r.now),
                        "stime", Sky.fmt(w.t, pl.zone(), "yyyy-MM-dd HH:mm:ss"), "vtime", local(w.t, Places.of(pl))),
                        "station", Json.obj("name", pl.label(), "geo", Json.arr(pl.lat(), pl.lon()), "url", pl.slug(), "country", pl.cc())));
            }
            r.json(200, Json.obj("status", "ok", "data", out));
            return;
        }
        if (!p.startsWith("/feed/")) {
            r.json(404, Json.obj("status", "error", "data", "Unknown API"));
            return;
        }
        String what = p.substring(6);
        Loc loc = null;
        int idx = 0;
        if (what.startsWith("geo:")) {
            String[] f = what.substring(4).split(";");
            try {
                double lat = Double.parseDouble(f[0]), lon = Double.parseDouble(f[1]);
                Places.Place pl = Places.nearest(lat, lon, 300);
                loc = pl != null ? Places.of(pl) : Places.at(lat, lon);
                idx = pl != null ? pl.id() : (int) (Math.round((lat + 90) * 100) * 100000 + Math.round((lon + 180) * 100)) % 1_000_000_000;
            } catch (RuntimeException e) {
                loc = null;
            }
        } else if (what.startsWith("@")) {
            try {
                Places.Place pl = Places.byId(Long.parseLong(what.substring(1)));
                if (pl != null) {
                    loc = Places.of(pl);
                    idx = pl.id();
                }
            } catch (NumberFormatException ignored) {
            }
        } else if (!what.equals("here")) {
            List<Places.Place> hits = Places.search(what.replace('-', ' '), 1);
            if (!hits.isEmpty()) {
                loc = Places.of(hits.get(0));
                idx = hits.get(0).id();
            }
        }
        if (loc == null) {
            r.json(200, Json.obj("status", "error", "data", "Unknown station"));
            return;
        }
        r.json(200, Json.obj("status", "ok", "data", feed(loc, idx, r.now)));
    }

    private static String tz(Loc loc, long t) {
        return java.time.ZoneOffset.ofTotalSeconds(loc.offsetSeconds(t)).getId().replace("Z", "+00:00");
    }

    /** WAQI's "v": the local wall-clock time counted as if it were UTC. */
    private static long local(long t, Loc loc) {
        return t + loc.offsetSeconds(t);
    }

    private static Map<String, Object> v(double x) {
        return Json.obj("v", Json.r(x, 1));
    }

    private static Map<String, Object> feed(Loc loc, int idx, long now) {
        long t = now - Math.floorMod(now, 3600);
        Wx w = Sky.at(loc.lat(), loc.lon(), t);
        // Each pollutant reading is a fixed multiple of the model's single AQI, unlike WAQI, which
        // reports each pollutant's own measured value; for example, an aqi of 50 gives pm10 30 and
        // o3 25.
        double pm25 = w.aqi, pm10 = w.aqi * 0.6, o3 = 10 + w.aqi * 0.3;
        Map<String, Object> iaqi = Json.obj("co", v(w.aqi * 0.05), "dew", v(w.dewC), "h", v(w.rh), "no2", v(w.aqi * 0.2), "o3", v(o3),
                "p", v(w.pressure), "pm10", v(pm10), "pm25", v(pm25), "so2", v(w.aqi * 0.04), "t", v(w.tempC), "w", v(w.wind), "wg", v(w.gust));
        List<Object> fo3 = new ArrayList<>(), fpm10 = new ArrayList<>(), fpm25 = new ArrayList<>(), fuvi = new ArrayList<>();
        LocalDate today = Instant.ofEpochSecond(now).atZone(loc.zone()).toLocalDate();
        for (int i = -2; i <= 6; i++) {
            LocalDate d = today.plusDays(i);
            long noon = d.atTime(12, 0).atZone(loc.zone()).toEpochSecond();
            int a = Sky.at(loc.lat(), loc.lon(), noon).aqi;
            double uv = Sky.at(loc.lat(), loc.lon(), noon).uv;
            fo3.add(Json.obj("avg", (int) Math.round(10 + a * 0.3), "day", d.toString(), "max", (int) Math.round(15 + a * 0.35), "min", (int) Math.round(5 + a * 0.2)));
            fpm10.add(Json.obj("avg", (int) Math.round(a * 0.6), "day", d.toString(), "max", (int) Math.round(a * 0.8), "min", (int) Math.round(a * 0.4)));
            fpm25.add(Json.obj("avg", a, "day", d.toString(), "max", (int) Math.round(a * 1.3), "min", (int) Math.round(a * 0.7)));
            fuvi.add(Json.obj("avg", (int) Math.round(uv / 2), "day", d.toString(), "max", (int) Math.round(uv), "min", 0));
        }
        String name = loc.place() != null ? loc.place().label() : loc.name();
        // The dominant pollutant here is only ever pm25 or o3, whereas WAQI can name any pollutant
        // it measures.
        return Json.obj("aqi", w.aqi, "idx", idx,
                "attributions", Json.arr(Json.obj("url", "https://waqi.info/", "name", "World Air Quality Index Project (stand-in)")),
                "city", Json.obj("geo", Json.arr(Json.r(loc.lat(), 4), Json.r(loc.lon(), 4)), "name", name,
                        "url", "https://aqicn.org/city/" + (loc.place() != null ? loc.place().slug() : "standin"), "location", ""),
                "dominentpol", pm25 >= o3 && pm25 >= pm10 ? "pm25" : "o3", "iaqi", iaqi,
                "time", Json.obj("s", Sky.fmt(t, loc.zone(), "yyyy-MM-dd HH:mm:ss"), "tz", tz(loc, t), "v", local(t, loc),
                        "iso", Sky.iso(t, loc.zone())),
                "forecast", Json.obj("daily", Json.obj("o3", fo3, "pm10", fpm10, "pm25", fpm25, "uvi", fuvi)),
                "debug", Json.obj("sync", Sky.iso(now, ZoneOffset.UTC)));
    }
}
