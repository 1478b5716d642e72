/*
 * Fills the shared black-card list from a one-time database read, then refreshes its adapter and
 * the suggested-cards empty views. It is the black-card half of a pair with the white-card
 * listener, and both write lists and flags held in the suggested-cards fragment's companion.
 */
package app.cards

import android.annotation.SuppressLint
import app.cards.SuggestedCardsFragment.Companion.adapterBlackCard
import app.cards.SuggestedCardsFragment.Companion.blackCards
import app.cards.SuggestedCardsFragment.Companion.blackCardsLoaded
import app.cards.SuggestedCardsFragment.Companion.fragment
import app.cards.SuggestedCardsFragment.Companion.updateEmptyViews
import com.quatevio.cartasdocaos.model.BlackCard
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

class BlackCardsListener : ValueEventListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataChange(snapshot: DataSnapshot) {
        // Each child under the read node is converted to a BlackCard and appended in snapshot
        // order.
        for (postSnapshot in snapshot.children) {
            val card = postSnapshot.getValue(BlackCardTypeIndicator())
            blackCards.add(card!!)
        }

        adapterBlackCard.notifyDataSetChanged()

        // Set before updateEmptyViews so that whichever listener finishes second sees both flags
        // true.
        blackCardsLoaded = true

        updateEmptyViews(fragment)
    }

    /**
     * On failure the load counts as finished, and the empty views are updated as after a load.
     */
    override fun onCancelled(error: DatabaseError) {
        blackCardsLoaded = true
        updateEmptyViews(fragment)
    }

    class BlackCardTypeIndicator : GenericTypeIndicator<BlackCard>()
}
