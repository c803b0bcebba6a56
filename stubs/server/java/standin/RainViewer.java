// Stand-in for the public RainViewer API (api.rainviewer.com): the index of radar frames.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * /public/weather-maps.json: 13 past radar frames ten minutes apart and 3 nowcast frames, with the tile
 * host. No key. (The tiles themselves are not served.)
 */
final class RainViewer implements Engine.Api {
    @Override
    public List<String> hosts() {
        return List.of("api.rainviewer.com");
    }

    @Override
    public void handle(Req r, Engine s) throws Exception {
        if (!r.path.equals("/public/weather-maps.json")) {
            r.send(404, "text/plain", "Not found\n");
            return;
        }
        long last = r.now - Math.floorMod(r.now, 600);
        List<Object> past = new ArrayList<>(), nowcast = new ArrayList<>();
        for (int i = 12; i >= 0; i--) past.add(Json.obj("time", last - i * 600L, "path", "/v2/radar/" + (last - i * 600L)));
        for (int i = 1; i <= 3; i++) nowcast.add(Json.obj("time", last + i * 600L, "path", "/v2/radar/nowcast_" + Long.toHexString(last + i * 600L)));
        List<Object> infrared = new ArrayList<>();
        for (int i = 12; i >= 0; i--) infrared.add(Json.obj("time", last - i * 600L, "path", "/v2/satellite/" + Long.toHexString(last - i * 600L)));
        r.json(200, Json.obj("version", "2.0", "generated", r.now, "host", "https://tilecache.rainviewer.com",
                "radar", Json.obj("past", past, "nowcast", nowcast), "satellite", Json.obj("infrared", infrared)));
    }
}
