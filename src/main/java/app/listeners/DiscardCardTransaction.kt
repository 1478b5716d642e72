package app.listeners

import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.Player
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import app.firebase.FirebaseRefs

/**
 * Transação Firebase atômica que descarta a carta branca selecionada do array
 * whiteCards do jogador e retorna a transação bem-sucedida ao Firebase.
 */
internal class DiscardCardTransaction(val fragment: GameFragment) : Transaction.Handler {
    /**
     * Runs on the rooms/<roomId>/players/<index> node. A null value is committed unchanged.
     */
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        val p = mutableData.getValue<Player?>(
            Player::class.java
        )
            ?: return Transaction.success(mutableData)

        // Card slots 1 to 9 map to whiteCards indices 0 to 8. removeAt throws if the hand is
        // shorter, and nothing is removed when no card is selected.
        if (fragment.selectedCard == fragment.binding.cdvWhiteCard1) {
            p.whiteCards.removeAt(0)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard2) {
            p.whiteCards.removeAt(1)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard3) {
            p.whiteCards.removeAt(2)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard4) {
            p.whiteCards.removeAt(3)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard5) {
            p.whiteCards.removeAt(4)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard6) {
            p.whiteCards.removeAt(5)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard7) {
            p.whiteCards.removeAt(6)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard8) {
            p.whiteCards.removeAt(7)
        } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard9) {
            p.whiteCards.removeAt(8)
        }

        mutableData.setValue(p)

        return Transaction.success(mutableData)
    }

    // Firebase may run doTransaction again after a conflicting write, so the selection is cleared
    // only here, once: a rerun still finds the selected card and removes it.
    override fun onComplete(error: DatabaseError?, committed: Boolean, data: DataSnapshot?) {
        fragment.czarTurnDone = true
        fragment.selectedCard = null
        fragment.selectedCardCount = 0
        // A later round with one blank sends no second part.
        fragment.selectedAnswerText2 = ""

        FirebaseRefs.playSound(fragment.requireContext(), R.raw.one_card)
    }
}
