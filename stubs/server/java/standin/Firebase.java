// Stand-in for the Firebase Installations and Remote Config servers (firebaseinstallations.googleapis.com,
// firebaseremoteconfig.googleapis.com) that the real firebase-installations and firebase-config libraries
// call: an installation is registered and given auth tokens, and the Remote Config fetch answers the
// entries that the run gave StandInServer.
package standin;

import com.squareup.moshi.Moshi;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Firebase Installations (v1): POST projects/P/installations with {"fid","appId","authVersion"} gives
 * {"name","fid","refreshToken","authToken":{"token","expiresIn"}}; POST
 * projects/P/installations/FID/authTokens:generate with "Authorization: FIS_v2 REFRESHTOKEN" gives a new
 * {"token","expiresIn"}; DELETE projects/P/installations/FID ends it. Remote Config: POST
 * v1/projects/N/namespaces/NS:fetch with the installation's auth token in X-Goog-Firebase-Installations-Auth
 * and {"appInstanceId",...} gives {"entries":{...},"state":"UPDATE","templateVersion"} with the entries
 * the run set (StandInServer.start(keys, entries)), or {"state":"NO_TEMPLATE"} when it set none. A
 * request without an API key gets 403, a wrong token 401, in Google's error shape.
 */
final class Firebase implements Engine.Api {
    private static final Pattern CREATE = Pattern.compile("/v1/projects/([^/]+)/installations/?");
    private static final Pattern TOKEN = Pattern.compile("/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate");
    private static final Pattern INSTALLATION = Pattern.compile("/v1/projects/([^/]+)/installations/([^/:]+)");
    private static final Pattern FETCH = Pattern.compile("/v1/projects/([^/]+)/namespaces/([^/]+):fetch");
    private static final String LIFETIME = "604800s";

    @Override
    public List<String> hosts() {
        return List.of("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        String apiKey = r.header("x-goog-api-key");
        if (apiKey == null || apiKey.isBlank()) {
            error(r, 403, "PERMISSION_DENIED", "The request is missing a valid API key.");
            return;
        }
        Map<?, ?> body = r.body.isBlank() ? Map.of() : (Map<?, ?>) new Moshi.Builder().build().adapter(Object.class).fromJson(r.body);
        Matcher m;
        if (r.host.startsWith("firebaseinstallations") && r.method.equals("POST") && (m = CREATE.matcher(r.path)).matches()) {
            Object fid = body.get("fid");
            if (!(fid instanceof String f) || f.isBlank() || body.get("appId") == null) {
                error(r, 400, "INVALID_ARGUMENT", "fid and appId are required.");
                return;
            }
            r.json(200, Json.obj("name", "projects/" + m.group(1) + "/installations/" + f, "fid", f,
                    "refreshToken", token("refresh", f), "authToken", Json.obj("token", token("auth", f), "expiresIn", LIFETIME)));
        } else if (r.host.startsWith("firebaseinstallations") && r.method.equals("POST") && (m = TOKEN.matcher(r.path)).matches()) {
            if (!("FIS_v2 " + token("refresh", m.group(2))).equals(r.header("Authorization"))) {
                error(r, 401, "UNAUTHENTICATED", "The refresh token is not the installation's.");
                return;
            }
            r.json(200, Json.obj("token", token("auth", m.group(2)), "expiresIn", LIFETIME));
        } else if (r.host.startsWith("firebaseinstallations") && r.method.equals("DELETE") && (m = INSTALLATION.matcher(r.path)).matches()) {
            if (!("FIS_v2 " + token("refresh", m.group(2))).equals(r.header("Authorization"))) {
                error(r, 401, "UNAUTHENTICATED", "The refresh token is not the installation's.");
                return;
            }
            r.json(200, Json.obj());
        } else if (r.host.startsWith("firebaseremoteconfig") && r.method.equals("POST") && FETCH.matcher(r.path).matches()) {
            Object fid = body.get("appInstanceId");
            if (!(fid instanceof String f) || !token("auth", f).equals(r.header("X-Goog-Firebase-Installations-Auth"))) {
                error(r, 401, "UNAUTHENTICATED", "The installation auth token is missing or not valid.");
                return;
            }
            Map<String, String> entries = s.entries();
            if (entries.isEmpty()) r.json(200, Json.obj("state", "NO_TEMPLATE"));
            else r.json(200, Json.obj("entries", entries, "state", "UPDATE", "templateVersion", String.valueOf(Math.abs(entries.hashCode()))));
        } else {
            error(r, 404, "NOT_FOUND", "No such method: " + r.method + " " + r.path);
        }
    }

    /** The installation's refresh or auth token: the same for the same installation id. */
    private static String token(String kind, String fid) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(("firebase-" + kind + ":" + fid).getBytes(StandardCharsets.UTF_8));
        return "standin." + HexFormat.of().formatHex(h, 0, 24);
    }

    private static void error(Req r, int code, String status, String message) throws java.io.IOException {
        r.json(code, Json.obj("error", Json.obj("code", code, "message", message, "status", status)));
    }
}
