// Stand-in for Firebase Realtime Database's Repo (firebase-database is not served here). It holds
// a read-only tree made on this machine: background_images_info/collection_info lists the
// placeholder background images shipped in the app's assets/backgrounds, one child per image
// (key = file name without extension) with condition, imageURL (gs://assets/backgrounds/FILE,
// which the firebase-storage stand-in copies from the assets) and last_updated (0). Nothing else
// is stored.
package com.google.firebase.database.core;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;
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

    private Map<String, Object> build() {
        Map<String, Object> images = new LinkedHashMap<>();
        String[] files;
        try {
            files = context.getAssets().list("backgrounds");
        } catch (IOException e) {
            files = null;
        }
        for (String file : files == null ? new String[0] : files) {
            String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("condition", name);
            image.put("imageURL", "gs://assets/backgrounds/" + file);
            image.put("last_updated", 0L);
            images.put(name, image);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("collection_info", images);
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("background_images_info", info);
        return tree;
    }
}
