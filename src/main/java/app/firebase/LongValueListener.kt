/*
 * Passes a node's value, cast to Long, to the callback once the data arrives. Cancellation is
 * ignored, so in that case the callback never runs.
 */
package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

    class LongValueListener(private val callback: (Long) -> Unit): ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val timestamp = snapshot.value as Long
            callback(timestamp)
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }
