/*
 * Loads suggested white cards once into the shared list held by the suggested-cards fragment, then
 * notifies the white-card adapter and refreshes the empty views. It pairs with the black-card
 * listener, which does the same for the other list.
 */
package app.cards

import android.annotation.SuppressLint
import app.cards.SuggestedCardsFragment.Companion.adapterWhiteCard
import app.cards.SuggestedCardsFragment.Companion.fragment
import app.cards.SuggestedCardsFragment.Companion.updateEmptyViews
import app.cards.SuggestedCardsFragment.Companion.whiteCards
import app.cards.SuggestedCardsFragment.Companion.whiteCardsLoaded
import com.quatevio.cartasdocaos.model.WhiteCard
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

class WhiteCardsListener : ValueEventListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataChange(snapshot: DataSnapshot) {
        // Children are read in snapshot order and appended after whatever the list already holds.
        for (postSnapshot in snapshot.children) {
            val card = postSnapshot.getValue(WhiteCardTypeIndicator())
            whiteCards.add(card!!)
        }

        adapterWhiteCard.notifyDataSetChanged()

        // Must come before updateEmptyViews so that contentView can be hidden when this read
        // finishes last.
        whiteCardsLoaded = true

        updateEmptyViews(fragment)
    }

    /**
     * On failure the load counts as finished, and the empty views are updated as after a load.
     */
    override fun onCancelled(error: DatabaseError) {
        whiteCardsLoaded = true
        updateEmptyViews(fragment)
    }

    class WhiteCardTypeIndicator : GenericTypeIndicator<WhiteCard>()
}
