/*
 * Copies a room code to the clipboard or shares it as text, depending on the option fixed at
 * construction. Option 0 stores a plain-text clip labelled with the room-code string resource and
 * then shows a confirmation toast. Any other value joins two string resources around the code and
 * passes the result to FirebaseRefs.shareText with an empty package name.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils.showToast
import com.quatevio.cartasdocaos.R

class ClipboardShareListener(
    private val fragment: RoomFragment,
    private val roomCode: String,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                val clipboard = fragment.activity?.applicationContext
                    ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    fragment.getString(R.string.text_room_code),
                    roomCode
                )
                clipboard.setPrimaryClip(clip)
                showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.text_msg_room_code_copied)
                )
            }
            else -> FirebaseRefs.shareText(
                fragment.requireContext(), "", fragment.getString(R.string.text_msg_share_room) + " "
                        + roomCode + " " + fragment.getString(R.string.text_msg_share_room2)
            )
        }
    }

}
