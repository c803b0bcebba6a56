// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked) and the Firebase Installations and Remote Config servers: the HTTPS server
// itself, run in the JVM that serves.
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every stand-in API on 127.0.0.1 over HTTPS, choosing the API by the Host header. The valid
 * keys, the Remote Config entries and an optional fixed clock are read from DIR/control.properties on
 * each request, so that the JVM that started this server can change them ("key.NAME=value",
 * "entry.NAME=value", "clock=epochSeconds").
 */
final class Engine {
    static final String STORE_PASSWORD = "standin";

    /** One public API: its host names and its request handling. */
    interface Api {
        List<String> hosts();

        void handle(Req r, Engine s) throws Exception;
    }

    static List<Api> apis() {
        return List.of(new OpenWeatherMap(), new WeatherApiCom(), new AccuWeather(), new Here(), new Weatherbit(),
                new TomorrowIo(), new Dramevex(), new LocationIq(), new MetNo(), new Nws(), new WeatherKit(), new Waqi(),
                new RainViewer(), new WeatherUnlocked(), new Firebase());
    }

    /** Every host name served, sorted. */
    static List<String> hosts() {
        TreeSet<String> all = new TreeSet<>();
        for (Api a : apis()) all.addAll(a.hosts());
        return new ArrayList<>(all);
    }

    private final HttpsServer server;
    private final ExecutorService pool;
    private final Path control;
    private final Map<String, Api> byHost = new java.util.HashMap<>();
    private final ThreadLocal<Properties> settings = new ThreadLocal<>();

    Engine(Path dir, int port) throws IOException, GeneralSecurityException {
        control = dir.resolve("control.properties");
        for (Api a : apis()) for (String h : a.hosts()) byHost.put(h, a);
        Certs certs = Certs.prepare(dir, hosts());
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(certs.serverContext()));
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            try {
                Properties p = readControl(control);
                settings.set(p);
                String clock = p.getProperty("clock");
                Req r = new Req(ex, clock != null ? Long.parseLong(clock) : System.currentTimeMillis() / 1000);
                Api api = byHost.get(r.host);
                try {
                    if (api == null) r.send(404, "text/plain", "The stand-in serves no host named '" + r.host + "'.\n");
                    else api.handle(r, this);
                    if (!r.answered()) r.json(404, Json.obj("error", "Not found: " + r.path));
                } catch (Exception e) {
                    e.printStackTrace();
                    r.send(500, "text/plain", "Stand-in error: " + e + "\n");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw e;
            } finally {
                settings.remove();
                ex.close();
            }
        });
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The configured key of the API (name case-insensitive), or null. */
    String key(String api) {
        Properties p = settings.get();
        return p == null ? null : p.getProperty("key." + api.toLowerCase(Locale.ROOT));
    }

    /** True when the API has a key configured and the given one is it. */
    boolean keyOk(String api, String given) {
        String k = key(api);
        return k != null && given != null && k.equals(given);
    }

    /** The Remote Config entries the run set, by name. */
    Map<String, String> entries() {
        Map<String, String> out = new java.util.TreeMap<>();
        Properties p = settings.get();
        if (p != null) p.stringPropertyNames().stream().filter(n -> n.startsWith("entry.")).forEach(n -> out.put(n.substring(6), p.getProperty(n)));
        return out;
    }

    static Properties readControl(Path file) {
        Properties p = new Properties();
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                // being replaced: no keys for this one request
            }
        }
        return p;
    }

    static void writeControl(Path file, Map<String, String> keys, Map<String, String> entries, Long clock) throws IOException {
        Properties p = new Properties();
        if (keys != null) keys.forEach((k, v) -> {
            if (k != null && v != null) p.setProperty("key." + k.toLowerCase(Locale.ROOT), v);
        });
        if (entries != null) entries.forEach((k, v) -> {
            if (k != null && v != null) p.setProperty("entry." + k, v);
        });
        if (clock != null) p.setProperty("clock", String.valueOf(clock));
        StringWriter w = new StringWriter();
        p.store(w, "Keys and Remote Config entries of the stand-in APIs (written by standin.StandInServer)");
        writeIfChanged(file, w.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The hosts file for -Djdk.net.hosts.file: localhost and every served host on 127.0.0.1. */
    static void writeHosts(Path file) throws IOException {
        StringBuilder sb = new StringBuilder("# Written by standin.StandInServer: the stand-in API hosts on this machine.\n");
        sb.append("127.0.0.1 localhost\n");
        // This machine's own name too, so that InetAddress.getLocalHost() still works under the file.
        String self = System.getenv("HOSTNAME");
        try {
            if ((self == null || self.isBlank()) && Files.isReadable(Path.of("/etc/hostname"))) self = Files.readString(Path.of("/etc/hostname")).trim();
        } catch (IOException ignored) {
        }
        if (self != null && self.matches("[A-Za-z0-9.-]+") && !self.equals("localhost")) sb.append("127.0.0.1 ").append(self).append('\n');
        for (String h : hosts()) sb.append("127.0.0.1 ").append(h).append('\n');
        writeIfChanged(file, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void writeIfChanged(Path file, byte[] content) throws IOException {
        if (Files.isRegularFile(file) && java.util.Arrays.equals(Files.readAllBytes(file), content)) return;
        Files.createDirectories(file.getParent());
        Path tmp = Files.createTempFile(file.getParent(), file.getFileName().toString(), ".tmp");
        Files.write(tmp, content);
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
