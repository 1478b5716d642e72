package app.cards

import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * The white card's twin of CardSuggestionListener: numbers the card after the cards already in
 * the node read, writes it there, and ends the flow.
 */
class SaveWhiteCardListener(val fragment: NewWhiteCardStepThreeFragment) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The id is set before the write, so the node key and the card's stored id always match.
        NewCardsActivity.whiteCard.id = FirebaseRefs.nextCardId(dataSnapshot)
        // Admins write straight to whiteCards; everyone else to suggestedWhiteCards
        FirebaseRefs.rootRef
            .child(if (MainActivity.user.admin) "whiteCards" else "suggestedWhiteCards")
            .child(NewCardsActivity.whiteCard.id.toString())
            .setValue(NewCardsActivity.whiteCard)
        // Admins also go through the same call the suggestion dialog uses to reject a white card.
        if (MainActivity.user.admin) {
            FirebaseRefs.suggestWhiteCard(NewCardsActivity.whiteCard)
        }
        CardViewUtils.showMessage(
            fragment.requireContext(),
            fragment.getString(R.string.text_msg_success_card_suggestion)
        )
        // setValue is not awaited; the message and finish() follow at once.
        fragment.requireActivity().finish()
    }

    /**
     * If the read is cancelled, nothing is written and the screen stays open.
     */
    override fun onCancelled(databaseError: DatabaseError) {}
}
