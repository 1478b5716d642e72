package app.ui.list

import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.BlackCard
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class BlackCardApprovalListener(private val card: BlackCard, private val adapter: BlackCardAdapter)
    : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The new id follows the highest stored id, so with cards 0 to 6 stored this card gets
        // id 7, and a deleted card's id is not reused.
        card.id = FirebaseRefs.nextCardId(dataSnapshot)
        // Writes to the blackCards node before suggestBlackCard runs, so the id must already be set.
        FirebaseRefs.rootRef.child("blackCards").child(card.id.toString()).setValue(card)
        FirebaseRefs.suggestBlackCard(card)
        CardViewUtils.showMessage(
                adapter.activity,
                adapter.activity.getString(R.string.text_msg_success_card_approve)
        )
    }

    /**
     * Errors are ignored, so a cancelled read shows no message and saves nothing.
     */
    override fun onCancelled(databaseError: DatabaseError) {
    }

}
