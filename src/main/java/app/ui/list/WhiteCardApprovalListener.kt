package app.ui.list

import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.WhiteCard
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class WhiteCardApprovalListener(private val card: WhiteCard, private val adapter: WhiteCardAdapter)
    : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The new id follows the highest stored id, so with cards 0 to 11 stored this card gets
        // id 12, and a deleted card's id is not reused.
        card.id = FirebaseRefs.nextCardId(dataSnapshot)
        // Writes to the whiteCards node before suggestWhiteCard runs, so the id must already be set.
        FirebaseRefs.rootRef.child("whiteCards").child(card.id.toString()).setValue(card)
        FirebaseRefs.suggestWhiteCard(card)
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
