// Stand-in for Firebase Realtime Database's Path (firebase-database is not served here): a
// '/'-separated location in the local tree. getDocument appends another path.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Path {
    public static final Path EMPTY = new Path("");

    private final List<String> segments = new ArrayList<>();

    public Path(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public Path getDocument(Path child) {
        return new Path(this + "/" + child);
    }

    public List<String> segments() {
        return Collections.unmodifiableList(segments);
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
