// Replacement for the Firebase Realtime Database server (see FirebaseDatabase): a node's value at one time.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A leaf's value, a node's children as a map, or null where nothing is stored. */
    public Object getValue() {
        // Leaves come back as stored, so an Integer stays an Integer; Firebase returns whole
        // numbers as Long.
        return value;
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String name = key;
        for (String part : path.split("/")) {
            name = part;
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(name, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
