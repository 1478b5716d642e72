package app.listeners

import android.view.View
import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils.showToast
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class RoomJoinListener(private val activity: MainActivity) : ValueEventListener {

    /**
     * The flags are: result1 means a key matched, result2 means the nickname is taken by someone
     * else, result3 means this user is already in the room, result4 means the game has started,
     * and result5 means the last matched room was full.
     */
    override fun onDataChange(snapshot: DataSnapshot) { //Boolean for alterations
        var result1 = false
        var result2 = false
        var result3 = false
        var result4 = false
        var result5 = false

        for (postSnapshot in snapshot.children) { //Getting all current rooms
            var result6 = false
            val key = postSnapshot.key
            // A key matches when it equals the typed code uppercased; a partial code matches none.
            if (key!! == activity.binding.edtRoomCode.text.toString().uppercase()) {
                result1 = true
                val mRoom =
                    postSnapshot.getValue(GameRoomListTypeToken())
                if (mRoom != null) {
                    result4 = mRoom.started
                    if (mRoom.players.size >= mRoom.numMaxPlayers) {
                        result6 = true
                    }
                    for (teste in mRoom.players) {
                        if (teste.id == activity.profile.getString("USERID", "")
                                .toString()
                        ) {
                            result3 = true
                            // This skips the nickname check for the user's own entry, so their old
                            // nickname never counts as taken.
                            continue
                        }
                        if (teste.nickname == activity.binding.edtNickname.text.toString()
                                .trim().toString()
                        ) {
                            result2 = true
                        }
                    }
                    // A returning user is rewritten with the current nickname and ONLINE status,
                    // even if the room is started or full, unless another player uses that nickname.
                    if (result3 && !result2) {
                        for (teste in mRoom.players) {
                            if (teste.id == activity.profile.getString("USERID", "")
                            ) {
                                teste.nickname = activity.binding.edtNickname.text.toString()
                                    .trim().toString()
                                teste.status = "ONLINE"
                            }
                        }
                        FirebaseRefs.rootRef.child("rooms")
                            .child(postSnapshot.key.toString()).setValue(mRoom)
                    } else if (!result2 && !result4 && !result6) {
                        mRoom.players.add(MainActivity.createPlayer(activity))
                        FirebaseRefs.rootRef.child("rooms")
                            .child(postSnapshot.key.toString()).setValue(mRoom)
                    }
                    result5 = result6
                }
            }
        }
        // Messages go in priority order: not found, then nickname taken, then started (only for
        // new players), then full.
        if (!result1) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_room_does_not_exist)
            )
            activity.isProcessing = false
        } else if (result2) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_used_nickname)
            )
            activity.binding.edtNickname.requestFocus()
            activity.isProcessing = false
        } else if (result4 && !result3) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_started_game)
            )
            activity.isProcessing = false
        } else if (result5) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_room_is_full)
            )
            activity.isProcessing = false
        } else {
            activity.openRoom(activity.binding.edtRoomCode.text.toString()
                .uppercase())
        }
        activity.binding.progressBar.visibility = View.GONE
    }

    override fun onCancelled(error: DatabaseError) {
        showToast(activity, "Error: " + error.message)
        activity.isProcessing = false
        activity.binding.progressBar.visibility = View.GONE
    }

}
