// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked), so that the app's providers can be tested on this machine without network.
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;

/**
 * An HTTPS server on 127.0.0.1 that answers the requests of the app's weather and geocoding providers,
 * each in its API's JSON shape, with weather computed by {@link Sky} and places from {@link Places}.
 *
 * <p>{@link #start(Map)} writes target/standin/hosts (for {@code -Djdk.net.hosts.file}, every served
 * host on 127.0.0.1) and target/standin/truststore.p12 (PKCS12, password "standin", for
 * {@code -Djavax.net.ssl.trustStore}) holding the server's self-signed certificate, whose subject
 * alternative names cover every host. Both must exist before the test JVM first resolves one of those
 * hosts or first uses TLS. The directory is "target/standin" under the working directory unless the
 * system property {@code standin.dir} names another; the port is 443 unless {@code standin.port} says
 * otherwise.
 *
 * <p>Keys are given per API name (see {@link #API_NAMES}); a request with another key, or none, gets
 * that API's own rejection. APIs without keys (MET Norway, NWS, RainViewer) need none.
 */
public final class StandInServer {
    /** The names under which {@link #start(Map)} takes each API's key (case does not matter). */
    public static final List<String> API_NAMES = List.of("openweather", "weatherapi", "accuweather", "here",
            "weatherbitio", "tomorrowio", "dramevex", "locationiq", "apple", "waqi", "wunlocked");

    static final String STORE_PASSWORD = "standin";

    private static StandInServer running;

    private final HttpsServer server;
    private final ExecutorService pool;
    private final Map<String, Api> byHost = new LinkedHashMap<>();
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Path dir;
    private volatile LongSupplier clock = () -> System.currentTimeMillis() / 1000;

    /** One public API: its host names and its request handling. */
    interface Api {
        List<String> hosts();

        void handle(Req r, StandInServer s) throws Exception;
    }

    static List<Api> apis() {
        return List.of(new OpenWeatherMap(), new WeatherApiCom(), new AccuWeather(), new Here(), new Weatherbit(),
                new TomorrowIo(), new Dramevex(), new LocationIq(), new MetNo(), new Nws(), new WeatherKit(), new Waqi(),
                new RainViewer(), new WeatherUnlocked());
    }

    /** Every host name served, sorted. */
    public static List<String> hosts() {
        TreeSet<String> all = new TreeSet<>();
        for (Api a : apis()) all.addAll(a.hosts());
        return new ArrayList<>(all);
    }

    private StandInServer(Path dir, int port, Map<String, String> keysByApi) throws IOException, GeneralSecurityException {
        this.dir = dir;
        setKeys(keysByApi);
        for (Api a : apis()) for (String h : a.hosts()) byHost.put(h, a);
        Certs certs = Certs.prepare(dir, hosts());
        writeHosts(dir.resolve("hosts"));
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
                Req r = new Req(ex, clock.getAsLong());
                Api api = byHost.get(r.host);
                try {
                    if (api == null) r.send(404, "text/plain", "The stand-in serves no host named '" + r.host + "'.\n");
                    else api.handle(r, this);
                    if (!r.answered()) r.json(404, Json.obj("error", "Not found: " + r.path));
                } catch (Exception e) {
                    e.printStackTrace();
                    r.send(500, "text/plain", "Stand-in error: " + e + "\n");
                }
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    /**
     * Starts the server (once per JVM; later calls only replace the keys) after writing the hosts file and
     * the trust store.
     *
     * @param keysByApi the valid key of each API, by a name of {@link #API_NAMES}; HERE takes
     *     "accessKeyId" or "accessKeyId:secret", Dramevex "username:password", WeatherKit the bearer token (or
     *     the key id of the token), Weather Unlocked "app_id:app_key"
     */
    public static synchronized StandInServer start(Map<String, String> keysByApi) {
        if (running != null) {
            running.setKeys(keysByApi);
            return running;
        }
        Path dir = Path.of(System.getProperty("standin.dir", "target/standin")).toAbsolutePath();
        int port = Integer.getInteger("standin.port", 443);
        try {
            running = new StandInServer(dir, port, keysByApi);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server could not start on 127.0.0.1:" + port, e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("stand-in certificate could not be made", e);
        }
        warnIfElsewhere("jdk.net.hosts.file", dir.resolve("hosts"));
        warnIfElsewhere("javax.net.ssl.trustStore", dir.resolve("truststore.p12"));
        return running;
    }

    private static void warnIfElsewhere(String property, Path written) {
        String v = System.getProperty(property);
        if (v != null && !Path.of(v).toAbsolutePath().normalize().equals(written.normalize())) {
            System.err.println("standin: " + property + "=" + v + " but the stand-in wrote " + written);
        }
    }

    /** Stops the server; a later {@link #start(Map)} starts a new one. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** Replaces the valid keys. */
    public void setKeys(Map<String, String> keysByApi) {
        keys.clear();
        if (keysByApi != null) keysByApi.forEach((k, v) -> {
            if (k != null && v != null) keys.put(k.toLowerCase(Locale.ROOT), v);
        });
    }

    /** Fixes the server's clock (epoch seconds), for tests that need a known time; null uses the real clock. */
    public void setClock(LongSupplier epochSeconds) {
        clock = epochSeconds != null ? epochSeconds : () -> System.currentTimeMillis() / 1000;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Path hostsFile() {
        return dir.resolve("hosts");
    }

    public Path trustStore() {
        return dir.resolve("truststore.p12");
    }

    /** The configured key of the API, or null. */
    String key(String api) {
        return keys.get(api.toLowerCase(Locale.ROOT));
    }

    /** True when the API has a key configured and the given one is it. */
    boolean keyOk(String api, String given) {
        String k = key(api);
        return k != null && given != null && k.equals(given);
    }

    private void writeHosts(Path file) throws IOException {
        StringBuilder sb = new StringBuilder("# Written by standin.StandInServer: the stand-in API hosts on this machine.\n");
        sb.append("127.0.0.1 localhost\n");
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

    /**
     * Starts the server by hand: {@code [--port N] [--dir DIR] [api=key ...]}, e.g.
     * {@code --port 8443 openweather=k1 weatherapi=k2}. Then, for example:
     * {@code curl --cacert DIR/server.pem --resolve api.openweathermap.org:8443:127.0.0.1
     * 'https://api.openweathermap.org:8443/data/2.5/weather?lat=48.85&lon=2.35&appid=k1'}.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> keys = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) System.setProperty("standin.port", args[++i]);
            else if (args[i].equals("--dir")) System.setProperty("standin.dir", args[++i]);
            else if (args[i].contains("=")) keys.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            else throw new IllegalArgumentException("usage: [--port N] [--dir DIR] [api=key ...]; apis: " + API_NAMES);
        }
        StandInServer s = start(keys);
        System.out.println("Stand-in APIs on https://127.0.0.1:" + s.port() + " for " + hosts());
        System.out.println("hosts file " + s.hostsFile() + ", trust store " + s.trustStore() + " (password "
                + STORE_PASSWORD + "), certificate " + s.dir.resolve("server.pem"));
        System.out.println("keys for " + s.keys.keySet() + "; stop with Ctrl-C");
        Thread.currentThread().join();
    }
}
