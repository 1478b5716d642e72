package app.util

import android.view.View
import android.view.ViewGroup

object CommonUtils {
    /**
     * Finds the view with this id inside the root's children; the root itself is not matched.
     */
    @JvmStatic
    fun findChildView(root: View, id: Int): View? {
        // A plain View has no children, so nothing is found.
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            // Each child's whole subtree is searched, the child included. The first child in order
            // that holds a match wins.
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
