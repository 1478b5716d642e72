package app.ui.list

import android.content.DialogInterface
import app.firebase.FirebaseRefs
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.WhiteCard

/**
 * A suggested card's dialog: 0 approves a black card, 1 rejects it, 2 approves a white card.
 * Approving reads the deck once so the approval listener can number the card after it.
 */
class SuggestionActionListener(val card: Any, val adapter: Any, val mode: Int) :
    DialogInterface.OnClickListener {

    /**
     * which is not read; mode alone picks the action. card and adapter must be of the types cast
     * below, or a ClassCastException follows.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // This is a single read, not a lasting listener, so the deck is read once per
            // approval.
            0 -> FirebaseRefs.rootRef.child("blackCards").addListenerForSingleValueEvent(
                BlackCardApprovalListener(card as BlackCard, adapter as BlackCardAdapter)
            )
            1 -> FirebaseRefs.suggestBlackCard(card as BlackCard)
            else -> FirebaseRefs.rootRef.child("whiteCards").addListenerForSingleValueEvent(
                WhiteCardApprovalListener(card as WhiteCard, adapter as WhiteCardAdapter)
            )
        }
    }
}
