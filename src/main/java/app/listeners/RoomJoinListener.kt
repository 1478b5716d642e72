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
     * The flags are: roomFound means a key matched, nicknameTaken means the nickname is taken by
     * someone else, alreadyInRoom means this user is already in the room, gameStarted means the game
     * has started, and roomFull means the last matched room was full.
     */
    override fun onDataChange(snapshot: DataSnapshot) { //Boolean for alterations
        var roomFound = false
        var nicknameTaken = false
        var alreadyInRoom = false
        var gameStarted = false
        var roomFull = false

        for (postSnapshot in snapshot.children) { //Getting all current rooms
            var full = false
            val key = postSnapshot.key
            // A key matches when it equals the typed code uppercased; a partial code matches none.
            if (key!! == activity.binding.edtRoomCode.text.toString().uppercase()) {
                roomFound = true
                val room =
                    postSnapshot.getValue(GameRoomListTypeToken())
                if (room != null) {
                    gameStarted = room.started
                    if (room.players.size >= room.numMaxPlayers) {
                        full = true
                    }
                    for (player in room.players) {
                        if (player.id == activity.profile.getString("USERID", "")
                                .toString()
                        ) {
                            alreadyInRoom = true
                            // This skips the nickname check for the user's own entry, so their old
                            // nickname never counts as taken.
                            continue
                        }
                        if (player.nickname == activity.binding.edtNickname.text.toString()
                                .trim().toString()
                        ) {
                            nicknameTaken = true
                        }
                    }
                    // A returning user is rewritten with the current nickname and ONLINE status,
                    // even if the room is started or full, unless another player uses that nickname.
                    if (alreadyInRoom && !nicknameTaken) {
                        for (player in room.players) {
                            if (player.id == activity.profile.getString("USERID", "")
                            ) {
                                player.nickname = activity.binding.edtNickname.text.toString()
                                    .trim().toString()
                                player.status = "ONLINE"
                            }
                        }
                        FirebaseRefs.rootRef.child("rooms")
                            .child(postSnapshot.key.toString()).setValue(room)
                    } else if (!nicknameTaken && !gameStarted && !full) {
                        room.players.add(MainActivity.createPlayer(activity))
                        FirebaseRefs.rootRef.child("rooms")
                            .child(postSnapshot.key.toString()).setValue(room)
                    }
                    roomFull = full
                }
            }
        }
        // Messages go in priority order: not found, then nickname taken, then started (only for
        // new players), then full.
        if (!roomFound) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_room_does_not_exist)
            )
            activity.isProcessing = false
        } else if (nicknameTaken) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_used_nickname)
            )
            activity.binding.edtNickname.requestFocus()
            activity.isProcessing = false
        } else if (gameStarted && !alreadyInRoom) {
            showToast(
                activity,
                activity.getString(R.string.text_msg_started_game)
            )
            activity.isProcessing = false
        } else if (roomFull) {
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
