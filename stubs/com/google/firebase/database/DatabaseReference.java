// Replacement for the Firebase Realtime Database server (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastTime;
    private static long sequence;

    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A child under a new key: the time in ms, then a sequence, so later keys sort after earlier ones. */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder();
        synchronized (DatabaseReference.class) {
            long now = Math.max(System.currentTimeMillis(), lastTime);
            sequence = now == lastTime ? sequence + 1 : 0;
            lastTime = now;
            for (int i = 7; i >= 0; i--) key.append(KEY_CHARS.charAt((int) (now >>> (6 * i)) & 63));
            // The last 12 characters count up from zero; Firebase starts them from random values
            // and counts up only within one millisecond.
            for (int i = 11; i >= 0; i--) key.append(KEY_CHARS.charAt((int) (sequence >>> (6 * i)) & 63));
        }
        List<String> child = new ArrayList<>(path);
        child.add(key.toString());
        return new DatabaseReference(database, child);
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
