// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked): the small gazetteer their search and reverse-geocoding answers come from.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The places of resources/standin/places.tsv, with search, nearest-place and time-zone look-ups. */
final class Places {
    record Place(int id, String name, List<String> otherNames, String region, String country, String cc,
                 double lat, double lon, int elevation, ZoneId zone, long population) {
        /** "Paris, Île-de-France, France". */
        String label() {
            return name + ", " + region + ", " + country;
        }

        /** "paris-ile-de-france-france", as WeatherAPI.com gives its search results an url. */
        String slug() {
            return norm(name + " " + region + " " + country).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        }
    }

    /** A place to give weather for: the coordinates, the gazetteer place within 50 km (or null) and the zone. */
    record Loc(double lat, double lon, Place place, ZoneId zone) {
        String name() {
            return place != null ? place.name() : String.format(java.util.Locale.ROOT, "%.2f,%.2f", lat, lon);
        }

        String region() {
            return place != null ? place.region() : "";
        }

        String country() {
            return place != null ? place.country() : "";
        }

        String cc() {
            return place != null ? place.cc() : "";
        }

        int offsetSeconds(long t) {
            return zone.getRules().getOffset(java.time.Instant.ofEpochSecond(t)).getTotalSeconds();
        }
    }

    static Loc at(double lat, double lon) {
        return new Loc(lat, lon, nearest(lat, lon, 50), zone(lat, lon));
    }

    static Loc of(Place p) {
        return new Loc(p.lat(), p.lon(), p, p.zone());
    }

    private static List<Place> all;

    private Places() {}

    static synchronized List<Place> all() {
        if (all == null) all = load();
        return all;
    }

    private static List<Place> load() {
        try (InputStream in = open()) {
            List<Place> list = new ArrayList<>();
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                List<String> other = f[2].isEmpty() ? List.of() : List.of(f[2].split("\\|"));
                list.add(new Place(Integer.parseInt(f[0]), f[1], other, f[3], f[4], f[5], Double.parseDouble(f[6]),
                        Double.parseDouble(f[7]), Integer.parseInt(f[8]), ZoneId.of(f[9]), Long.parseLong(f[10])));
            }
            return List.copyOf(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Places.class.getResourceAsStream("/standin/places.tsv");
        if (in != null) return in;
        // Not on the class path: look beside the sources (the working directory is the project).
        for (Path p = Path.of("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path f = p.resolve("stubs/server/resources/standin/places.tsv");
            if (Files.isRegularFile(f)) return Files.newInputStream(f);
        }
        throw new IOException("standin/places.tsv not found on the class path or under stubs/server/resources");
    }

    static Place byId(long id) {
        for (Place p : all()) if (p.id() == id) return p;
        return null;
    }

    /** Lower case without accents, for matching. */
    static String norm(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /**
     * Places whose name (or another name) starts with the first comma-separated part of the query; any
     * further parts must start a word of the region, the country or be the country code. Exact names
     * come first, then the larger places.
     */
    static List<Place> search(String query, int limit) {
        List<Place> hits = new ArrayList<>();
        if (query == null) return hits;
        double[] ll = latLon(query);
        if (ll != null) {
            Place p = nearest(ll[0], ll[1], 50);
            if (p != null) hits.add(p);
            return hits;
        }
        String[] parts = norm(query).split("\\s*,\\s*");
        if (parts.length == 0 || parts[0].isEmpty()) return hits;
        for (Place p : all()) {
            if (!nameMatches(p, parts[0])) continue;
            boolean ok = true;
            for (int i = 1; i < parts.length && ok; i++) {
                String q = parts[i];
                ok = q.isEmpty() || q.equals(p.cc().toLowerCase(Locale.ROOT)) || wordStarts(norm(p.region()), q)
                        || wordStarts(norm(p.country()), q);
            }
            if (ok) hits.add(p);
        }
        String q0 = parts[0];
        hits.sort(Comparator.<Place>comparingInt(p -> exact(p, q0) ? 0 : 1)
                .thenComparing(Comparator.comparingLong(Place::population).reversed()));
        return hits.size() > limit ? new ArrayList<>(hits.subList(0, limit)) : hits;
    }

    private static boolean nameMatches(Place p, String q) {
        if (norm(p.name()).startsWith(q)) return true;
        for (String o : p.otherNames()) if (norm(o).startsWith(q)) return true;
        return false;
    }

    private static boolean exact(Place p, String q) {
        if (norm(p.name()).equals(q)) return true;
        for (String o : p.otherNames()) if (norm(o).equals(q)) return true;
        return false;
    }

    private static boolean wordStarts(String text, String q) {
        return text.startsWith(q) || text.contains(" " + q);
    }

    /** "47.37,8.54" (or with a space) as {lat, lon}; otherwise null. */
    static double[] latLon(String s) {
        if (s == null) return null;
        String[] f = s.trim().split("\\s*,\\s*|\\s+");
        if (f.length != 2) return null;
        try {
            double lat = Double.parseDouble(f[0]), lon = Double.parseDouble(f[1]);
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return null;
            return new double[] {lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The nearest place within maxKm, or null. */
    static Place nearest(double lat, double lon, double maxKm) {
        Place best = null;
        double bestKm = maxKm;
        for (Place p : all()) {
            double d = km(lat, lon, p.lat(), p.lon());
            if (d <= bestKm) {
                bestKm = d;
                best = p;
            }
        }
        return best;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The zone of the nearest place within 600 km, else a whole-hour zone from the longitude. */
    static ZoneId zone(double lat, double lon) {
        Place p = nearest(lat, lon, 600);
        if (p != null) return p.zone();
        int h = (int) Math.round(lon / 15.0);
        return h == 0 ? ZoneId.of("Etc/GMT") : ZoneId.of("Etc/GMT" + (h > 0 ? "-" : "+") + Math.abs(h));
    }
}
