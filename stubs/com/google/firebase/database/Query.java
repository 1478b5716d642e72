// Stand-in for Firebase Realtime Database's Query: listens to one place in the in-memory tree.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final List<String> path;
    private final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    /** The same children, read in the order of each child's value under name. */
    public Query orderByChild(String name) {
        // A second orderByChild replaces the first; Firebase throws instead.
        return new Query(path, name);
    }

    /** Called back once now and again after every change at or under this place. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(new FirebaseDatabase.Registration(path, orderBy, listener), true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(new FirebaseDatabase.Registration(path, orderBy, listener), false);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(path, listener);
    }
}
