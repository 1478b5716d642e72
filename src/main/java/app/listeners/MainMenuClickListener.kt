/*
 * Handles every main-menu button through one listener, choosing the action by the option index
 * fixed at construction. Index 0 shows a beta warning, 1 opens settings, 2 creates a room, 3 joins
 * one, 4 to 9 share the game text and any other value opens the premium screen. Creating and
 * joining share the activity's isProcessing flag and progress bar. The flag is set before the
 * asynchronous database read, so every path that does not open a room must clear it again.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.firebase.FirebaseRefs
import app.firebase.UniqueKeyListener
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.PremiumActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.SettingsActivity
import com.quatevio.cartasdocaos.model.GameRoom

class MainMenuClickListener(
    private val activity: MainActivity,
    private val option: Int
) : View.OnClickListener {

    /**
     * Each button needs its own instance because the option never changes. A value such as 10 or
     * -1 falls through to else.
     */
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.text_warning_beta),
                    Toast.LENGTH_LONG
                ).show()
            }
            1 -> {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
            2 -> {
                // While a create or join is pending, further taps do nothing. Because the flag is
                // set before the nickname check, the empty-nickname branch has to clear it, or the
                // button would stay dead.
                if (!activity.isProcessing) {
                    activity.isProcessing = true
                    // The nickname is trimmed before the check, so input made only of spaces
                    // counts as empty.
                    if (activity.binding.edtNickname.text.trim().isNotEmpty()) {
                        //Loading circle
                        activity.binding.progressBar.visibility = View.VISIBLE

                        //Creating game room in db
                        FirebaseRefs.rootRef.child("rooms").orderByChild("code")
                            .addListenerForSingleValueEvent(UniqueKeyListener { code ->
                                //Removing load circle
                                activity.binding.progressBar.visibility = View.GONE

                                // This runs once UniqueKeyListener has handled a single read of
                                // rooms ordered by code and supplied a code. The new room starts
                                // with only this device's player.
                                val newPlayersList =
                                    arrayListOf(MainActivity.createPlayer(activity))
                                // The code is used both as the child key and as the room's code
                                // field. RoomJoinListener later matches typed codes against that
                                // key. The nickname is stored trimmed.
                                FirebaseRefs.rootRef.child("rooms")
                                    .child(code)
                                    .setValue(
                                        GameRoom(
                                            code, System.currentTimeMillis(),
                                            activity.binding.edtNickname.text.toString().trim(), 10,
                                            newPlayersList, false, 0, 3, false,
                                            ArrayList()
                                        )
                                    )
                                // openRoom is called straight after setValue is issued, without
                                // waiting for the write to complete.
                                activity.openRoom(code)
                            })
                    } else {
                        // Clearing the flag here lets the user retry after entering a nickname.
                        activity.isProcessing = false
                        activity.binding.edtNickname.error = activity.getString(R.string.text_enter_nickname)
                        activity.binding.edtNickname.requestFocus()
                    }
                }
            }
            // Joining hides the soft keyboard first, and then follows the same guard and nickname
            // check as creating.
            3 -> {
                if (!activity.isProcessing) {
                    activity.isProcessing = true
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken, 0
                    )
                    if (activity.binding.edtNickname.text.trim().isNotEmpty()) {
                        activity.binding.progressBar.visibility = View.VISIBLE
                        // RoomJoinListener hides the progress bar on every outcome. It clears
                        // isProcessing on each failure and opens the room on success.
                        FirebaseRefs.rootRef.child("rooms").orderByChild("code")
                            .addListenerForSingleValueEvent(
                                RoomJoinListener(
                                    activity
                                )
                            )
                    } else {
                        activity.isProcessing = false
                        activity.binding.edtNickname.error = activity.getString(R.string.text_enter_nickname)
                        activity.binding.edtNickname.requestFocus()
                    }
                }
            }
            // Options 4 to 8 differ only in the fixed app package name passed to shareText.
            4 -> {
                FirebaseRefs.shareText(
                    activity, "com.whatsapp",
                    activity.getString(R.string.text_msg_share_game)
                )
            }
            5 -> FirebaseRefs.shareText(
                activity, "org.telegram.messenger",
                activity.getString(R.string.text_msg_share_game)
            )
            6 -> FirebaseRefs.shareText(
                activity, "com.instagram.android",
                activity.getString(R.string.text_msg_share_game)
            )
            7 -> FirebaseRefs.shareText(
                activity, "com.facebook.orca",
                activity.getString(R.string.text_msg_share_game)
            )
            8 -> FirebaseRefs.shareText(
                activity, "com.twitter.android",
                activity.getString(R.string.text_msg_share_game)
            )
            // Option 9 passes an empty package name with the same message.
            9 -> FirebaseRefs.shareText(
                activity, "",
                activity.getString(R.string.text_msg_share_game)
            )
            else -> {
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
        }
    }
}
