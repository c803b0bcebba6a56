// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked) and the Firebase Installations and Remote Config servers: one request and
// its answer.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/** The parts of a request the stand-in APIs read, and the ways they answer. */
final class Req {
    final HttpExchange ex;
    final String method, host, path, rawQuery, body;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final long now;
    private boolean answered;

    Req(HttpExchange ex, long now) throws IOException {
        this.ex = ex;
        this.now = now;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        h = h == null ? "" : h.toLowerCase(Locale.ROOT);
        host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
        path = ex.getRequestURI().getPath();
        rawQuery = ex.getRequestURI().getRawQuery();
        // Firebase Installations sends its JSON gzipped.
        InputStream in = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        parse(rawQuery);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parse(body);
    }

    private void parse(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The first value of the query parameter, or null. */
    String q(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String q(String name, String fallback) {
        String v = q(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** All values of the parameter, each also split at commas ("product=a&product=b", "fields=a,b"). */
    List<String> all(String name) {
        List<String> out = new ArrayList<>();
        for (String v : params.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    Double num(String name) {
        try {
            String v = q(name);
            return v == null ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The language parameter cut to its two-letter code, e.g. "de" for "de-DE"; "en" when absent. */
    String lang(String name) {
        String l = q(name, "en");
        return l.length() > 2 ? l.substring(0, 2).toLowerCase(Locale.ROOT) : l.toLowerCase(Locale.ROOT);
    }

    void json(int code, Object body) throws IOException {
        send(code, "application/json; charset=utf-8", Json.write(body));
    }

    void send(int code, String type, String text) throws IOException {
        if (answered) return;
        answered = true;
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if ("HEAD".equals(method)) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        // A fixed length, so the Content-Length header is set (the AccuWeather key check reads it).
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    boolean answered() {
        return answered;
    }
}
