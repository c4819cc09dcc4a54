// Replacement for the Firebase Realtime Database server, which can't be had here: one in-memory tree
// per process, the same paths, push keys and value listeners, listeners called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<DatabaseReference, ValueEventListener>> listeners = new ArrayList<>();

    private FirebaseDatabase() {}

    /**
     * Needs no FirebaseApp here; Firebase's getInstance throws when no default app is initialised.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return new DatabaseReference(this, keys);
    }

    synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) node.put(key, next = new TreeMap<String, Object>());
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        Object copy = copy(value);
        if (copy == null) node.remove(last); else node.put(last, copy);
        for (Map.Entry<DatabaseReference, ValueEventListener> watch : listeners) {
            List<String> other = watch.getKey().path;
            int common = Math.min(other.size(), path.size());
            // Any write on an overlapping path notifies, even one that changes nothing, such as
            // removing an absent node; Firebase raises value events only on change.
            if (other.subList(0, common).equals(path.subList(0, common))) deliver(watch);
        }
    }

    synchronized void listen(DatabaseReference ref, ValueEventListener listener) {
        Map.Entry<DatabaseReference, ValueEventListener> watch = new AbstractMap.SimpleImmutableEntry<>(ref, listener);
        listeners.add(watch);
        deliver(watch);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.removeIf(watch -> watch.getValue() == listener);
    }

    /** Posts the value to the listener, unless it is removed before the main thread gets to it. */
    private void deliver(Map.Entry<DatabaseReference, ValueEventListener> watch) {
        Object value = root;
        for (String key : watch.getKey().path) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        DataSnapshot snapshot = new DataSnapshot(watch.getKey().getKey(), copy(value));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!listeners.contains(watch)) return;
            }
            watch.getValue().onDataChange(snapshot);
        });
    }

    /** A deep copy with maps as sorted trees; an empty map, like null, is no value. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> tree = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) tree.put(String.valueOf(entry.getKey()), child);
        }
        return tree.isEmpty() ? null : tree;
    }
}
