package app.ui.util

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.Toast

/**
 * The app's one helper for messages, logs, dialogs and spinners.
 */
object CardViewUtils {

    /**
     * Short toast; showMessage is the long one.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showDialog(dialog: Dialog, context: Context) = dialog.show()

    @JvmStatic
    fun log(owner: Any, message: String) {
        // The tag is the owner's simple class name, so each caller logs under its own class.
        Log.d(owner.javaClass.simpleName, message)
    }

    @JvmStatic
    fun logFrom(owner: Any, message: String) = log(owner, message)

    @JvmStatic
    fun logDebug(owner: Any, message: String) = log(owner, message)

    @JvmStatic
    fun logMessage(owner: Any, message: String) = log(owner, message)

    @JvmStatic
    fun showDebugMessage(owner: Any, message: String) = log(owner, message)

    @JvmStatic
    fun onTimerStart(owner: Any) = log(owner, "timer")

    /** Folds every run of white space into one space. */
    @JvmStatic
    fun formatCardText(text: String) = text.replace(Regex("\\s+"), " ")

    @JvmStatic
    fun setupSpinner(spinner: Spinner) = spinner.disablePopUp()

    /** A non-modal popup keeps the system bars hidden while the list is open. */
    @JvmStatic
    fun Spinner.disablePopUp() {
        try {
            // mPopup is a private field of the platform Spinner, reached by reflection. If the
            // popup held there is not a ListPopupWindow, nothing changes.
            val popup = Spinner::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true
            (popup.get(this) as? ListPopupWindow)?.isModal = false
        } catch (e: Exception) {
            // On any reflection failure, the error is logged under the Spinner's class and the
            // spinner keeps its default popup.
            log(this, "popup: $e")
        }
    }
}
