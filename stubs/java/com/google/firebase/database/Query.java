// Stand-in for Firebase Realtime Database's Query (firebase-database is not served here). A
// listener added with addListener gets the current value once, on the main thread, unless it is
// removed first; children are ordered by the orderBy child's value, then by key.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Query {
    protected final Repo repo;
    protected final Path path;
    private final String orderBy;
    private final Set<ValueEventListener> pending = ConcurrentHashMap.newKeySet();

    Query(Repo repo, Path path, String orderBy) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
    }

    /**
     * Firebase value listeners fire again on every change. This stub instead reads the tree once,
     * when the listener is added, and calls onDataChange at most once. onCancelled is never
     * called.
     */
    public void addListener(ValueEventListener listener) {
        pending.add(listener);
        List<String> segments = path.segments();
        String key = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, ordered(repo.read(path)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending.remove(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }

    private Object ordered(Object value) {
        if (orderBy == null || !(value instanceof Map)) {
            return value;
        }
        List<Map.Entry<?, ?>> entries = new ArrayList<>(((Map<?, ?>) value).entrySet());
        entries.sort((a, b) -> {
            int byChild = compare(childOf(a.getValue()), childOf(b.getValue()));
            return byChild != 0 ? byChild : String.valueOf(a.getKey()).compareTo(String.valueOf(b.getKey()));
        });
        Map<Object, Object> sorted = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    private Object childOf(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderBy) : null;
    }

    /** Missing values first, then numbers by value, then text, then anything else. */
    private static int compare(Object a, Object b) {
        // Booleans rank after text here, while Firebase orders false and true before numbers.
        int rankA = a == null ? 0 : a instanceof Number ? 1 : a instanceof String ? 2 : 3;
        int rankB = b == null ? 0 : b instanceof Number ? 1 : b instanceof String ? 2 : 3;
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (rankA == 1) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
