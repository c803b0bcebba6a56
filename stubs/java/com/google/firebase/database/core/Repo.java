// Stand-in for Firebase Realtime Database's Repo (firebase-database is not served here). It holds
// a read-only tree made on this machine: background_images_info/collection_info lists one image
// for each condition category the app asks for (util.AddressMapper.loadWeatherImage), keyed by the
// category, with condition, imageURL (gs://assets/backgrounds/FILE, the placeholder photo shipped in
// the app's assets that fits it, which the firebase-storage stand-in copies from the assets) and
// last_updated (0). Nothing else is stored.
package com.google.firebase.database.core;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repo {
    private final Context context;
    private Map<String, Object> root;

    Repo(Context context) {
        this.context = context;
    }

    /** The value at path: a Map for an inner node, a String or Long for a leaf, null if absent. */
    public synchronized Object read(Path path) {
        if (root == null) {
            root = build();
        }
        Object node = root;
        for (String segment : path.segments()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Each category with the asset file that shows it. */
    private static final String[][] CATEGORIES = {
            {"day", "day.jpg"}, {"night", "night.jpg"},
            {"partlycloudy_day", "day-partlycloudy.jpg"}, {"partlycloudy_night", "night-partlycloudy.jpg"},
            {"mostlycloudy_day", "day-cloudy.jpg"}, {"mostlycloudy_night", "night-cloudy.jpg"},
            {"rain_day", "rain.jpg"}, {"rain_night", "rain.jpg"}, {"tstorms_night", "storms.jpg"},
            {"storms", "storms.jpg"}, {"snow", "snow.jpg"}, {"fog", "fog.jpg"}, {"dust", "dust.jpg"}};

    private Map<String, Object> build() {
        Map<String, Object> images = new LinkedHashMap<>();
        List<String> files;
        try {
            files = Arrays.asList(context.getAssets().list("backgrounds"));
        } catch (IOException e) {
            files = List.of();
        }
        for (String[] category : CATEGORIES) {
            if (!files.contains(category[1])) {
                continue;
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("condition", category[0]);
            image.put("imageURL", "gs://assets/backgrounds/" + category[1]);
            image.put("last_updated", 0L);
            images.put(category[0], image);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("collection_info", images);
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("background_images_info", info);
        return tree;
    }
}
