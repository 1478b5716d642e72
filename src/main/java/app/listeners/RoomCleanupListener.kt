/*
 * Checks every room in a snapshot and deletes those left idle for more than 15 minutes. Each
 * decoded room requests the server time separately, and the age is computed inside that callback.
 */
package app.listeners

import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils.showMessage
import com.quatevio.cartasdocaos.MainActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class RoomCleanupListener(private val activity: MainActivity) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (tempData in snapshot.children) {
            val mRoom =
                tempData.getValue(GameRoomTypeToken())
            if (mRoom != null) {
                FirebaseRefs.writeServerTime { serverTime: Long ->
                    val date = Date()
                    // The age is server time minus the room's lastUpdate. For example, 990000 ms
                    // gives 16 whole minutes, so the room is deleted, while 959000 ms gives 15
                    // minutes and the room is kept.
                    date.time = serverTime - mRoom.lastUpdate
                    val cal = Calendar.getInstance()
                    cal.time = date
                    // The message reads the minute and second fields of a Calendar set to the
                    // elapsed time.
                    showMessage(
                        activity, "" + mRoom.code + " - Última atualização há "
                                + cal[Calendar.MINUTE] + " minuto(s) e " +
                                cal[Calendar.SECOND] + " segundo(s)"
                    )
                    if (TimeUnit.MILLISECONDS.toMinutes(date.time) > 15) {
                        showMessage(activity, "Deletando " + mRoom.code)
                        FirebaseRefs.rootRef.child("rooms").child(mRoom.code).removeValue()
                    }
                }
            }
        }
    }

    /**
     * A cancelled read leaves every room in place.
     */
    override fun onCancelled(error: DatabaseError) {
        //Do nothing...
    }

}
