/*
 * Handles every button and hand-card click on the game screen, with the branch fixed by the action
 * integer given at construction. Actions 0 to 4 drive the round: confirming a discard, playing the
 * selected card through AddCardToPileTransaction (which then runs DiscardCardTransaction), moving
 * on after a round, scoring the chosen winning answer, and advancing past the winner card. Actions
 * 5 to 12 and anything else forward the clicked card view and the text of its matching slot to
 * onCardClicked. The branches share the fragment's selectedCard, roundEnded, winnerShown and
 * timerRunning fields and the room held in GameActivity.gameRoom.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.Answer
import com.quatevio.cartasdocaos.model.Player
import com.google.android.material.card.MaterialCardView
import app.firebase.FirebaseRefs
import app.ui.util.CardViewUtils
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Listener de clique para os botões do GameFragment, escolhido pelo inteiro action.
 */
@Suppress("CanBeParameter")
internal class ClickListener(val fragment: GameFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any action above 12 falls to the else branch and reads the ninth slot's text.
        when (action) {
            // pergunta se a carta deve ser descartada
            0 -> {
                val builder = AlertDialog.Builder(fragment.context)
                builder.setTitle(
                    fragment.getString(R.string.text_title_discard)
                )
                builder.setMessage(
                    fragment.getString(R.string.text_msg_discard)
                )
                // Only the yes button hands over to DialogActionListener with 1; no just closes
                // the dialog and leaves the selection as it was.
                builder.setPositiveButton(
                    fragment.getString(R.string.text_yes),
                    DialogActionListener(fragment, 1)
                )
                builder.setNegativeButton(
                    fragment.getString(R.string.text_no)
                ) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }

            // joga a carta selecionada
            1 -> if (!fragment.roundEnded) {
                // The flag is set before the write starts, so a second click in the same round
                // returns at once and cannot add a second card to the pile.
                fragment.roundEnded = true

                if (fragment.timerRunning) {
                    CardViewUtils.logFrom(fragment, "timer cancelado")
                    GameFragment.Companion.timer.cancel()
                    fragment.timerRunning = false
                }

                // The transaction fills this holder with the player's position in room.players,
                // and its onComplete reads it to pick the player child to discard from, e.g. a
                // player third in the list is written under players/2.
                val playerIndex = Ref.IntRef()

                // Running on the whole room node lets Firebase retry on a conflicting write
                // instead of overwriting answers that other players sent at the same moment.
                FirebaseRefs.rootRef.child("rooms")
                    .child(GameActivity.Companion.roomId)
                    .runTransaction(
                        AddCardToPileTransaction(
                            playerIndex,
                            fragment
                        )
                    )

                // Only the strokes reset here; selectedCard stays set because both transactions
                // read it, and DiscardCardTransaction's onComplete clears it.
                fragment.resetCardStrokes()
            }

            2 -> if (GameActivity.Companion.gameRoom.turn == 0) {
                fragment.nextTurn()
            } else {
                fragment.startNewRound()
            }

            // escolhe a resposta vencedora
            3 -> if (!fragment.winnerShown) {
                // Set first so that repeated clicks cannot score the same round twice.
                fragment.winnerShown = true

                if (fragment.timerRunning) {
                    CardViewUtils.logFrom(fragment, "timer cancelado")
                    GameFragment.Companion.timer.cancel()
                    fragment.timerRunning = false
                }

                // If selectedCard matches no slot, for example when it is null, this default
                // Answer is what gets recorded as the winner.
                var answer = Answer()
                val clickedCard: MaterialCardView? = fragment.selectedCard

                // Slot n maps to answers index n minus 1, e.g. cdvWhiteCard3 takes answers[2], so
                // the slots must show answers in list order.
                if (clickedCard == fragment.binding.cdvWhiteCard1) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(0)
                } else if (clickedCard == fragment.binding.cdvWhiteCard2) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(1)
                } else if (clickedCard == fragment.binding.cdvWhiteCard3) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(2)
                } else if (clickedCard == fragment.binding.cdvWhiteCard4) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(3)
                } else if (clickedCard == fragment.binding.cdvWhiteCard5) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(4)
                } else if (clickedCard == fragment.binding.cdvWhiteCard6) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(5)
                } else if (clickedCard == fragment.binding.cdvWhiteCard7) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(6)
                } else if (clickedCard == fragment.binding.cdvWhiteCard8) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(7)
                } else if (clickedCard == fragment.binding.cdvWhiteCard9) {
                    answer = GameActivity.Companion.gameRoom.rounds.last().answers.get(8)
                }

                // Scores change on the Player objects in place; the rebuilt list is assigned back
                // to the room below.
                val updatedPlayers = ArrayList<Player>()

                for (p in GameActivity.Companion.gameRoom.players) {
                    if (p.nickname == answer.nickname) {
                        p.score += 1
                    }
                    updatedPlayers.add(p)
                }

                // These edits go to the local room copy and reach the database only through
                // saveRoom, not through a transaction.
                GameActivity.Companion.gameRoom.rounds.last().winnerAnswer = answer

                GameActivity.Companion.gameRoom.players = updatedPlayers

                GameActivity.saveRoom()
                fragment.resetCardStrokes()
                // Cleared after the save so the next round starts with no selection.
                fragment.selectedCard = null
                fragment.selectedCardCount = 0
            }

            // segue para a próxima rodada
            4 -> {
                // Only the room owner cancels the pause timer and moves the game on; other players
                // just hide the winner card.
                if (GameActivity.isRoomOwner()) {
                    GameFragment.Companion.pauseTimer.cancel()
                }

                fragment.binding.cdvWinner.setVisibility(View.GONE)

                if ((!GameActivity.Companion.gameRoom.started)) {
                    FirebaseRefs.showInterstitialAd(fragment.requireActivity())
                }

                if (GameActivity.isRoomOwner()) {
                    // Waiting players make the owner start a new round; otherwise the game moves
                    // on until turn reaches totalTurns, e.g. with totalTurns 5 a turn of 5 shows
                    // an ad instead of calling nextTurn.
                    if (GameActivity.Companion.pendingPlayers.isEmpty()) {
                        if (GameActivity.Companion.gameRoom.turn >= GameActivity.Companion.gameRoom.totalTurns) {
                            FirebaseRefs.showInterstitialAd(fragment.requireActivity())
                        } else {
                            fragment.nextTurn()
                        }
                    } else {
                        fragment.startNewRound()
                    }
                }
            }

            // cliques nas cartas da mão
            5 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard1.getText().toString()
            )

            // Actions 5 to 12 map to txtWhiteCard1 to txtWhiteCard8, so action 7 reads the third
            // slot's text.
            6 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard2.getText().toString()
            )

            7 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard3.getText().toString()
            )

            8 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard4.getText().toString()
            )

            9 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard5.getText().toString()
            )

            10 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard6.getText().toString()
            )

            11 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard7.getText().toString()
            )

            12 -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard8.getText().toString()
            )

            else -> fragment.onCardClicked(
                view as MaterialCardView,
                fragment.binding.txtWhiteCard9.getText().toString()
            )
        }
    }
}
