// Stand-in for Firebase Realtime Database's MutableData: the value a transaction reads and
// replaces.
package com.google.firebase.database;

public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> valueType) {
        return new DataSnapshot(null, node, null).getValue(valueType);
    }

    public void setValue(Object value) {
        node = FirebaseDatabase.toNode(value);
    }
}
