package app.listeners

import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.model.Answer
import com.quatevio.cartasdocaos.model.GameRoom
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import kotlin.jvm.internal.Ref
import app.firebase.FirebaseRefs

/**
 * Transação Firebase que adiciona a carta branca selecionada do jogador
 * à pilha de cartas e registra a resposta na rodada atual.
 * Ao concluir, remove a carta da mão do jogador.
 */
internal class AddCardToPileTransaction(
    val playerIndex: Ref.IntRef,
    val fragment: GameFragment
) : Transaction.Handler {
    /**
     * Runs on the rooms/<roomId> node. An absent room is committed unchanged.
     */
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        val room = mutableData.getValue<GameRoom?>(
            GameRoom::class.java
        )
            ?: return Transaction.success(mutableData)

        val players = room.players

        var i = 0
        // The last player whose nickname matches sets playerIndex. If none matches, element keeps
        // its initial 0.
        for (p in players) {
            val currentIndex = i++

            if (p.nickname == GameActivity.mainPlayer!!.nickname) {
                playerIndex.element = currentIndex
                // Uses the same slot-to-index mapping as DiscardCardTransaction. The card is only
                // copied to the pile here; it leaves the hand in a later transaction.
                if (fragment.selectedCard == fragment.binding.cdvWhiteCard1) {
                    room.pileWhiteCards.add(p.whiteCards.get(0))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard2) {
                    room.pileWhiteCards.add(p.whiteCards.get(1))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard3) {
                    room.pileWhiteCards.add(p.whiteCards.get(2))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard4) {
                    room.pileWhiteCards.add(p.whiteCards.get(3))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard5) {
                    room.pileWhiteCards.add(p.whiteCards.get(4))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard6) {
                    room.pileWhiteCards.add(p.whiteCards.get(5))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard7) {
                    room.pileWhiteCards.add(p.whiteCards.get(6))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard8) {
                    room.pileWhiteCards.add(p.whiteCards.get(7))
                } else if (fragment.selectedCard == fragment.binding.cdvWhiteCard9) {
                    room.pileWhiteCards.add(p.whiteCards.get(8))
                }
            }
        }

        // The answer goes on the last round, so rounds must not be empty; last() throws otherwise.
        val answers = room.rounds.last().answers

        answers.add(
            Answer(
                GameActivity.mainPlayer!!.nickname,
                fragment.selectedAnswerText, fragment.selectedAnswerText2
            )
        )
        room.rounds.last().answers = answers

        mutableData.setValue(room)
        return Transaction.success(mutableData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, data: DataSnapshot?) {
        // The discard runs only once the pile write is committed, so a card that never reached the
        // pile stays in the hand. Because it is a separate transaction on the player node, the card
        // stays in the hand until the pile write has finished.
        if (error != null || !committed) return
        FirebaseRefs.rootRef.child("rooms")
            .child(GameActivity.Companion.roomId)
            .child("players")
            .child(playerIndex.element.toString())
            .runTransaction(DiscardCardTransaction(fragment))
    }
}
