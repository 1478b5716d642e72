// Stand-in for Firebase Realtime Database's DataSnapshot: the value of one place in the in-memory
// tree at the moment it was read.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;
    private final String orderBy;

    DataSnapshot(String key, Object node, String orderBy) {
        this.key = key;
        this.node = node;
        this.orderBy = orderBy;
    }

    public String getKey() {
        return key;
    }

    /** The raw value: Map, List, Long, Double, String, Boolean or null. */
    public Object getValue() {
        return FirebaseDatabase.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        Object plain = getValue();
        // A value that will not convert throws Jackson's IllegalArgumentException, not the
        // DatabaseException Firebase throws.
        return plain == null ? null : FirebaseDatabase.MAPPER.convertValue(plain, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        Object plain = getValue();
        if (plain == null) return null;
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return FirebaseDatabase.MAPPER.convertValue(plain,
                FirebaseDatabase.MAPPER.getTypeFactory().constructType(type.getActualTypeArguments()[0]));
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** Children in key order, or by the value of their child named in orderByChild. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : FirebaseDatabase.children(node).entrySet()) {
                list.add(new DataSnapshot(e.getKey(), e.getValue(), null));
            }
        }
        if (orderBy != null) list.sort(Comparator.comparing(s -> s.child(orderBy), DataSnapshot::compareValues));
        return list;
    }

    /**
     * The order key is one child name here; Firebase also takes a nested path such as "a/b".
     */
    private Object child(String name) {
        return node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
    }

    // null, then false, true, numbers, text, and objects last.
    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null || a instanceof Map) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        return value instanceof String ? 3 : 4;
    }
}
