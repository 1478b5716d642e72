// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory JSON-like tree shared
// by the whole process, with value listeners called back on the main looper. It starts from the
// server's content that the game needs, FirebaseDatabase.json beside this class: the version
// number and the black and white decks.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    // Objects map by their fields, so Kotlin properties keep their own names and extra isX()/getX()
    // functions are not taken for data.
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    // Integer keys first, in numeric order, then the other keys in text order.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = index(a), y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // The tree is never changed in place: a write copies the maps along its path, so a snapshot
    // can keep the node it was given.
    private Object root = load();
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    static final class Registration {
        final List<String> path;
        final String orderBy;
        final ValueEventListener listener;

        Registration(List<String> path, String orderBy, ValueEventListener listener) {
            this.path = path;
            this.orderBy = orderBy;
            this.listener = listener;
        }
    }

    private static Object load() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("FirebaseDatabase.json")) {
            return toNode(MAPPER.readValue(in, Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    synchronized void write(List<String> path, Object node) {
        Object oldRoot = root;
        root = replace(root, path, 0, node);
        for (Registration r : registrations) {
            if (!related(path, r.path)) continue;
            Object now = nodeAt(root, r.path);
            if (!Objects.equals(nodeAt(oldRoot, r.path), now)) deliver(r, now, true);
        }
    }

    synchronized void listen(Registration r, boolean keep) {
        if (keep) registrations.add(r);
        deliver(r, nodeAt(root, r.path), keep);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void deliver(Registration r, Object node, boolean kept) {
        DataSnapshot snapshot = new DataSnapshot(last(r.path), node, r.orderBy);
        post(() -> {
            synchronized (this) {
                if (kept && !registrations.contains(r)) return;
            }
            r.listener.onDataChange(snapshot);
        });
    }

    static String last(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll(children(node));
        Object child = replace(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return (Map<String, Object>) node;
    }

    static Integer index(String key) {
        try {
            int i = Integer.parseInt(key);
            // Negative keys count as text here, so "-1" sorts after every integer key. Firebase
            // orders them as integers, though only keys from 0 up make an array.
            return i >= 0 && String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A written value as stored: maps, lists as children "0", "1"..., whole numbers as Long. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Double || value instanceof Float) {
                return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            Map<?, ?> source = (Map<?, ?>) value;
            if ("timestamp".equals(source.get(".sv"))) return System.currentTimeMillis();
            for (Map.Entry<?, ?> e : source.entrySet()) {
                Object child = toNode(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toNode(item);
                if (child != null) map.put(String.valueOf(i), child);
                i++;
            }
        } else {
            // Other objects go through Jackson by field. Firebase's own mapper uses public getters
            // and fields and honours @Exclude and @PropertyName, which are ignored here.
            return toNode(MAPPER.convertValue(value, Object.class));
        }
        return map.isEmpty() ? null : map;
    }

    /** A stored node as read back: a map whose keys are mostly 0..n-1 comes back as a List. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = children(node);
        int max = -1;
        for (String key : map.keySet()) {
            Integer i = index(key);
            max = i == null ? Integer.MAX_VALUE : Math.max(max, i);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) plain.put(e.getKey(), toPlain(e.getValue()));
        return plain;
    }
}
