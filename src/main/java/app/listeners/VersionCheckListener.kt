/*
 * Reads a stored version number and, when it is above the threshold, shows an update dialog that
 * cannot be dismissed.
 */
package app.listeners

import app.ui.util.CardViewUtils.showDialog
import app.ui.util.CardViewUtils.showToast
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class VersionCheckListener(private val activity: MainActivity) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Asks for an update when the stored version number is above 21; an absent or
        // non-integer value asks for none.
        if ((dataSnapshot.value?.toString()?.toIntOrNull() ?: 0) > 21) {
            val dialogBuilder = android.app.AlertDialog.Builder(activity)
            dialogBuilder.setTitle(activity.getString(R.string.title_msg_update))
            dialogBuilder.setMessage(activity.getString(R.string.text_msg_update))
            // Back presses and touches outside the dialog do not close it, so the button is the
            // only way out.
            dialogBuilder.setCancelable(false)
            // The only button is the negative one, and DialogActionListener handles it with option
            // 2.
            dialogBuilder.setNegativeButton(
                activity.getString(R.string.text_btn_update),
                DialogActionListener(activity, 2)
            )
            val alertDialog = dialogBuilder.create()
            showDialog(alertDialog, activity)
        }
    }

    /**
     * A failed read only shows a toast with the error text, and no dialog appears.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        showToast(activity, "Error: " + databaseError.message)
    }
}
