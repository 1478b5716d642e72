// Stand-in for Firebase Realtime Database's DatabaseReference: a place in the in-memory tree shared
// by the process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) childPath.add(key);
        }
        return new DatabaseReference(childPath);
    }

    public String getKey() {
        return FirebaseDatabase.last(path);
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, FirebaseDatabase.toNode(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Runs the handler on the main looper with the current value; a successful result is written,
     * then onComplete is called.
     */
    public void runTransaction(Transaction.Handler handler) {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Firebase calls doTransaction on a background thread and may run it again; here it runs
        // once, on the main looper.
        FirebaseDatabase.post(() -> {
            MutableData data = new MutableData(db.read(path));
            DatabaseError error = null;
            boolean committed = false;
            try {
                Transaction.Result result = handler.doTransaction(data);
                db.write(path, result.data.node);
                committed = true;
            } catch (RuntimeException e) {
                error = new DatabaseError(String.valueOf(e));
            }
            DatabaseError finalError = error;
            boolean finalCommitted = committed;
            DataSnapshot snapshot = new DataSnapshot(getKey(), db.read(path), null);
            FirebaseDatabase.post(() -> handler.onComplete(finalError, finalCommitted, snapshot));
        });
    }
}
