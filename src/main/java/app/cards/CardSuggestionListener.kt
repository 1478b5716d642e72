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

        // The new card's id is the current child count of the listened node, so ids run 0, 1, 2 as
        // cards are added; three existing cards give id 3.
        NewCardsActivity.Companion.blackCard.id = dataSnapshot.childrenCount.toInt()
        CardViewUtils.log(fragment, "" + NewCardsActivity.Companion.blackCard.id)
        // Admins write straight to blackCards; everyone else writes to suggestedBlackCards under
        // the same id.
        val firebaseRefs =
            FirebaseRefs.rootRef
                .child(
                    if ((MainActivity.user.admin)) "blackCards" else "suggestedBlackCards"
                )
                .child(NewCardsActivity.Companion.blackCard.id.toString() + "")
        firebaseRefs.setValue(NewCardsActivity.Companion.blackCard)
        if ((MainActivity.user.admin)) {
            // Admins get a second save through saveBlackCard after the direct write.
            FirebaseRefs.suggestBlackCard(NewCardsActivity.Companion.blackCard)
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
     * A cancelled read is ignored, so no card is written and the screen stays open.
     */
    override fun onCancelled(databaseError: DatabaseError) {}
}
