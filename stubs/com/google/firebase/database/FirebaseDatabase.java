/*
 * Stand-in for com.google.firebase:firebase-database, which no registry here serves: one in-memory
 * tree per process, with only the members that the app calls. Listeners are called at once.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    // Inner nodes are maps in key order; any other value is a leaf.
    private final Map<String, Object> root = new TreeMap<>();
    private final List<DatabaseReference> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private long pushed;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // Fixed-width counter, so that a later key sorts after every earlier one
    synchronized String nextKey() {
        return String.format("-%019d", ++pushed);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            Map<String, Object> node = root;
            String[] names = path.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                if (!(node.get(names[i]) instanceof Map)) node.put(names[i], new TreeMap<String, Object>());
                node = (Map<String, Object>) node.get(names[i]);
            }
            // Null removes the node, but unlike the real database, parent maps left empty stay in
            // the tree.
            if (value == null) node.remove(names[names.length - 1]);
            else node.put(names[names.length - 1], value);
        }
        // Listeners run synchronously on the writing thread, outside the lock, whereas real
        // Firebase calls them later on the main thread.
        for (int i = 0; i < listeners.size(); i++) {
            String at = listenedPaths.get(i).path;
            if (at.isEmpty() || (path + "/").startsWith(at + "/") || at.startsWith(path + "/")) {
                listeners.get(i).onDataChange(listenedPaths.get(i).snapshot());
            }
        }
    }

    void listen(DatabaseReference ref, ValueEventListener listener) {
        listenedPaths.add(ref);
        listeners.add(listener);
        listener.onDataChange(ref.snapshot());
    }

    void unlisten(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i >= 0) {
            listenedPaths.remove(i);
            listeners.remove(i);
        }
    }
}
