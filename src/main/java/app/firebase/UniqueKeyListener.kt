/*
 * Picks a six-letter uppercase key that no existing room key contains. It does this by retrying
 * random keys against a single snapshot of the rooms, then hands the key to the callback. On
 * cancellation the callback still runs, with an empty key.
 */
package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UniqueKeyListener(private val callback: (String) -> Unit) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        callback("")
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        var isLocked = true
        var uniqueKeyForGame = ""


        //check if key is not repeated
        while(isLocked){
            isLocked = false;
            val drawCount = FirebaseRefs.randomNumber()

            if (drawCount >= 1){
                // The key is drawn drawCount times, which is 2 to 499, and only the last draw is
                // kept.
                for (i in 1..drawCount) {
                    val charPool = ('A'..'Z')
                    uniqueKeyForGame = (1..6)
                        .map { charPool.random() }
                        .joinToString("")
                }
            } else {
                uniqueKeyForGame = ""
            }

            for (room in snapshot.children) {
                // The test is containment, not equality: any room key that has the candidate as a
                // substring forces a new attempt.
                if(room.key?.contains(uniqueKeyForGame) == true) {
                    isLocked = true;
                }
            }

        }

        callback(uniqueKeyForGame)
    }
}
