// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked) and the Firebase Installations and Remote Config servers, so that the app's
// providers and remote settings can be tested on this machine without network.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts and steers the stand-in HTTPS server, which answers the requests of the app's weather and
 * geocoding providers on 127.0.0.1, each in its API's JSON shape, with weather computed by {@link Sky}
 * and places from the gazetteer resources/standin/places.tsv.
 *
 * <p>{@link #start(Map)} writes, in target/standin (or the directory named by the system property
 * {@code standin.dir}): {@code hosts} for {@code -Djdk.net.hosts.file} (every served host on 127.0.0.1),
 * {@code truststore.p12} for {@code -Djavax.net.ssl.trustStore} (PKCS12, password "standin") holding the
 * self-signed certificate whose subject alternative names cover every host, {@code server.pem} (the same
 * certificate, for curl) and {@code control.properties} (the keys and Remote Config entries). Then it runs the server on port 443
 * (or {@code standin.port}) in a child JVM, because a test JVM may have put another TLS provider
 * (Robolectric's Conscrypt) first, under which the JDK's server side fails; the child ends with this
 * JVM. A server already running there from an earlier start (another class loader, or another JVM) is
 * reused and given the new keys and entries. The hosts file and the trust store must exist before this JVM first
 * resolves one of the hosts or first uses TLS.
 */
public final class StandInServer {
    /** The names under which {@link #start(Map)} takes each API's key (case does not matter). */
    public static final List<String> API_NAMES = List.of("openweather", "weatherapi", "accuweather", "here",
            "weatherbitio", "tomorrowio", "dramevex", "locationiq", "apple", "waqi", "wunlocked");

    private static StandInServer running;

    private final Path dir;
    private final int port;
    private final Process child; // null when the server was already running
    private Map<String, String> keys;
    private Map<String, String> entries;
    private Long clock;

    private StandInServer(Path dir, int port, Process child, Map<String, String> keys, Map<String, String> entries) {
        this.dir = dir;
        this.port = port;
        this.child = child;
        this.keys = keys;
        this.entries = entries;
    }

    /** {@link #start(Map, Map)} with no Remote Config entries. */
    public static StandInServer start(Map<String, String> keysByApi) {
        return start(keysByApi, Map.of());
    }

    /** Every host name served, sorted. */
    public static List<String> hosts() {
        return Engine.hosts();
    }

    /**
     * Writes the files and starts the server (once; later calls only replace the keys).
     *
     * @param keysByApi the valid key of each API, by a name of {@link #API_NAMES}; HERE takes
     *     "accessKeyId" or "accessKeyId:accessKeySecret", Dramevex "username:password", WeatherKit the
     *     bearer token or the "kid" of its JWT, Weather Unlocked "app_id:app_key"
     * @param remoteConfig the entries the Remote Config fetch answers, by parameter name (replacing
     *     those of an earlier start)
     */
    public static synchronized StandInServer start(Map<String, String> keysByApi, Map<String, String> remoteConfig) {
        Path dir = Path.of(System.getProperty("standin.dir", "target/standin")).toAbsolutePath();
        int port = Integer.getInteger("standin.port", 443);
        Map<String, String> keys = keysByApi == null ? Map.of() : new LinkedHashMap<>(keysByApi);
        Map<String, String> entries = remoteConfig == null ? Map.of() : new LinkedHashMap<>(remoteConfig);
        try {
            Engine.writeControl(dir.resolve("control.properties"), keys, entries, running != null ? running.clock : null);
            Certs.prepare(dir, Engine.hosts());
            Engine.writeHosts(dir.resolve("hosts"));
            warnIfElsewhere("jdk.net.hosts.file", dir.resolve("hosts"));
            warnIfElsewhere("javax.net.ssl.trustStore", dir.resolve("truststore.p12"));
            if (running != null && (running.child == null || running.child.isAlive())) {
                running.keys = keys;
                running.entries = entries;
                return running;
            }
            if (listening(port)) {
                if (!ourServerAlive(dir)) {
                    throw new IllegalStateException("127.0.0.1:" + port + " is taken by a server that is not the stand-in");
                }
                running = new StandInServer(dir, port, null, keys, entries);
                return running;
            }
            running = new StandInServer(dir, port, spawn(dir, port), keys, entries);
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server could not start on 127.0.0.1:" + port, e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("stand-in certificate could not be made", e);
        }
    }

    private static Process spawn(Path dir, int port) throws IOException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // The class path goes in an argument file: a test class path can be longer than one argument may be.
        String cp = System.getProperty("java.class.path").replace("\\", "\\\\").replace("\"", "\\\"");
        Path args = dir.resolve("child.args");
        Engine.writeIfChanged(args, ("-cp \"" + cp + "\"\n").getBytes(StandardCharsets.UTF_8));
        ProcessBuilder pb = new ProcessBuilder(java, "-Xmx256m", "@" + args, StandInServer.class.getName(), "--child",
                "--port", String.valueOf(port), "--dir", dir.toString(), "--parent", String.valueOf(ProcessHandle.current().pid()));
        pb.redirectErrorStream(true);
        pb.redirectOutput(dir.resolve("server.log").toFile());
        Process p = pb.start();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!listening(port)) {
            if (!p.isAlive()) {
                throw new IOException("the stand-in server ended at once (exit " + p.exitValue() + "); see " + dir.resolve("server.log"));
            }
            if (System.currentTimeMillis() > deadline) {
                p.destroyForcibly();
                throw new IOException("the stand-in server did not listen on 127.0.0.1:" + port + " within 60 s; see " + dir.resolve("server.log"));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                p.destroyForcibly();
                throw new IOException("interrupted while starting the stand-in server", e);
            }
        }
        return p;
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean ourServerAlive(Path dir) {
        try {
            long pid = Long.parseLong(Files.readString(dir.resolve("server.pid"), StandardCharsets.US_ASCII).trim());
            return ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false);
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    private static void warnIfElsewhere(String property, Path written) {
        String v = System.getProperty(property);
        if (v != null && !Path.of(v).toAbsolutePath().normalize().equals(written.normalize())) {
            System.err.println("standin: " + property + "=" + v + " but the stand-in wrote " + written);
        }
    }

    /** Stops the server if this JVM started it; a later {@link #start(Map)} starts a new one. */
    public static synchronized void stop() {
        if (running != null && running.child != null) {
            running.child.destroy();
            try {
                running.child.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        running = null;
    }

    /** Replaces the valid keys. */
    public synchronized void setKeys(Map<String, String> keysByApi) {
        keys = keysByApi == null ? Map.of() : new LinkedHashMap<>(keysByApi);
        writeControl();
    }

    /**
     * Fixes the server's clock at the given epoch second (the weather is a function of place and time, so
     * a fixed clock gives fixed answers); null returns to the real clock.
     */
    public synchronized void setClock(Long epochSeconds) {
        clock = epochSeconds;
        writeControl();
    }

    private void writeControl() {
        try {
            Engine.writeControl(dir.resolve("control.properties"), keys, entries, clock);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return port;
    }

    public Path hostsFile() {
        return dir.resolve("hosts");
    }

    public Path trustStore() {
        return dir.resolve("truststore.p12");
    }

    /** The trust store's password. */
    public static String trustStorePassword() {
        return Engine.STORE_PASSWORD;
    }

    /**
     * Runs the server in this JVM: {@code [--port N] [--dir DIR] [--prepare] [api=key ...] [entry.NAME=value ...]},
     * e.g. {@code --port 8443 openweather=k1 weatherapi=k2 entry.wunlocked=code:id}. Then, for example:
     * {@code curl --cacert DIR/server.pem --resolve api.openweathermap.org:8443:127.0.0.1
     * 'https://api.openweathermap.org:8443/data/2.5/weather?lat=48.85&lon=2.35&appid=k1'}.
     * With --prepare it only writes the hosts file, the certificate and the trust store, and ends (a
     * build may run this before the tests, so that the files exist before the test JVM starts).
     * (--child and --parent PID are used by {@link #start(Map)}: keys then come from DIR/control.properties
     * and the server ends with the parent.)
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> keys = new LinkedHashMap<>(), entries = new LinkedHashMap<>();
        Path dir = Path.of("target/standin");
        int port = 443;
        boolean child = false, prepare = false;
        long parent = -1;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--dir" -> dir = Path.of(args[++i]);
                case "--child" -> child = true;
                case "--prepare" -> prepare = true;
                case "--parent" -> parent = Long.parseLong(args[++i]);
                default -> {
                    if (!args[i].contains("=")) throw new IllegalArgumentException("usage: [--port N] [--dir DIR] [--prepare] [api=key ...] [entry.NAME=value ...]; apis: " + API_NAMES);
                    String name = args[i].substring(0, args[i].indexOf('=')), value = args[i].substring(args[i].indexOf('=') + 1);
                    if (name.startsWith("entry.")) entries.put(name.substring(6), value);
                    else keys.put(name, value);
                }
            }
        }
        dir = dir.toAbsolutePath();
        Files.createDirectories(dir);
        if (!child) Engine.writeControl(dir.resolve("control.properties"), keys, entries, null);
        Engine.writeHosts(dir.resolve("hosts"));
        if (prepare) {
            Certs.prepare(dir, hosts());
            System.out.println("Wrote " + dir.resolve("hosts") + " and " + dir.resolve("truststore.p12"));
            return;
        }
        Engine engine = new Engine(dir, port);
        Engine.writeIfChanged(dir.resolve("server.pid"), String.valueOf(ProcessHandle.current().pid()).getBytes(StandardCharsets.US_ASCII));
        if (parent > 0) {
            ProcessHandle.of(parent).ifPresentOrElse(p -> p.onExit().thenRun(() -> System.exit(0)), () -> System.exit(0));
        }
        System.out.println("Stand-in APIs on https://127.0.0.1:" + engine.port() + " for " + hosts());
        System.out.println("hosts file " + dir.resolve("hosts") + ", trust store " + dir.resolve("truststore.p12")
                + " (password " + Engine.STORE_PASSWORD + "), certificate " + dir.resolve("server.pem")
                + ", keys in " + dir.resolve("control.properties") + (child ? "" : "; stop with Ctrl-C"));
        Thread.currentThread().join();
    }
}
