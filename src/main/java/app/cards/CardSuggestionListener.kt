package app.cards

import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class CardSuggestionListener(val fragment: NewBlackCardStepThreeFragment) : ValueEventListener {


    override fun onDataChange(dataSnapshot: DataSnapshot) {

        // The new card's id follows the highest id in the listened node, so ids run 0, 1, 2 as
        // cards are added; cards 0 to 2 give id 3.
        NewCardsActivity.blackCard.id = FirebaseRefs.nextCardId(dataSnapshot)
        CardViewUtils.log(fragment, "" + NewCardsActivity.blackCard.id)
        // Admins write straight to blackCards; everyone else writes to suggestedBlackCards under
        // the same id.
        FirebaseRefs.rootRef
                .child(
                    if ((MainActivity.user.admin)) "blackCards" else "suggestedBlackCards"
                )
                .child(NewCardsActivity.blackCard.id.toString())
                .setValue(NewCardsActivity.blackCard)
        if ((MainActivity.user.admin)) {
            // Admins get a second save through suggestBlackCard after the direct write.
            FirebaseRefs.suggestBlackCard(NewCardsActivity.blackCard)
        }

        CardViewUtils.showMessage(
            fragment.requireContext(),
            fragment.getString(R.string.text_msg_success_card_suggestion)
        )
        // Finishing the activity ends the whole card-creation flow once the write is issued,
        // without waiting for it to complete.
        fragment.requireActivity().finish()
    }

    /**
     * A cancelled read writes no card; the screen stays open and shows the error.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        CardViewUtils.showMessage(fragment.requireContext(), "Error: " + databaseError.message)
    }
}
