/*
 * Drives one player's screen for a card game room kept in the Firebase Realtime Database.
 * onCreateView builds the ButtonHolder binding by hand from the inflated layout and registers a
 * value listener on the room. Each snapshot replaces GameActivity.gameRoom and mainPlayer, and
 * then updateUi walks the room data to a numeric screen state. applyState turns that state into
 * view visibility, timers, sounds and, at game end, a database write. The room owner moves play
 * forward through nextTurn and startNewRound, which change the shared room and write it back. Card
 * taps go through onCardClicked, which keeps selection fields that the button and timer handlers
 * read.
 */
package app.listeners

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonHolder
import app.firebase.FirebaseRefs
import app.ui.list.AnswerAdapter
import app.ui.list.RankedPlayerAdapter
import app.ui.util.CardViewUtils
import com.bumptech.glide.Glide
import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.Answer
import com.quatevio.cartasdocaos.model.GameRoom
import com.quatevio.cartasdocaos.model.Player
import com.quatevio.cartasdocaos.model.Round
import com.quatevio.cartasdocaos.model.WhiteCard
import com.google.android.material.card.MaterialCardView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import java.util.Collections

/**
 * Holds only per-screen selection and phase flags; the game data lives in GameActivity.gameRoom,
 * which every method here reads and the database listener replaces as a whole on each change.
 */
class GameFragment : Fragment() {

    /**
     * Set once in onCreateView from the "room" argument; every database path in this class is
     * built from it, so it must be set before any listener or round method runs.
     */
    lateinit var roomCode: String
    /**
     * Makes sure the single discard grant in the listener happens once while computeIndex stays at
     * 1, and not on every snapshot; it is re-armed as soon as the index is anything else.
     */
    private var firstTurnPending = true
    /**
     * Latches the start_game sound so it plays at most once for this fragment instance, whichever
     * branch of updateUi reaches it first during the first round.
     */
    private var startSoundPending = true
    /**
     * Flipped on each czar pass through updateUi outside the first-round start case, so the
     * one_card sound plays on every other such pass rather than on each snapshot.
     */
    private var oneCardSoundPending = true
    /**
     * Nullable backing field filled in onCreateView; the binding getter below force-unwraps it, so
     * reading binding before the view exists throws.
     */
    private var _binding: ButtonHolder? = null
    val binding: ButtonHolder
        get() = _binding!!
    /**
     * Built in onCreateView over the answers list object; updateUi changes that same list in place
     * and then notifies this adapter.
     */
    private lateinit var answerListAdapter: AnswerAdapter
    /**
     * After a round is decided, holds that round's answers minus the winner's, for the rcvAnswers
     * list.
     */
    var answers: ArrayList<Answer> = ArrayList()
    /**
     * Created only when state 40 builds the final ranking.
     */
    private lateinit var adapterRanking: RankedPlayerAdapter
    /**
     * How many white cards are highlighted right now: 0 or 1 in single-pick mode, and 0 to 2 in
     * multi-pick mode; send and finish are enabled by comparing it.
     */
    var selectedCardCount = 0
    /**
     * The first card picked. The timer's onFinish checks it for null to decide whether to pick a
     * card for the player.
     */
    var selectedCard: MaterialCardView? = null
    /**
     * Text of the first picked card, or of the only one in single-pick mode.
     */
    var selectedAnswerText = ""

    /**
     * While true, onCardClicked ignores taps and updateUi shows state 23 instead of 22; state 30
     * clears it for the next round.
     */
    var roundEnded = false
    /**
     * Cleared together with roundEnded when state 30 is shown.
     */
    var winnerShown = false
    /**
     * Read once by state 22, which then clears it and disables the send button for that pass.
     */
    var czarTurnDone = false

    /**
     * Set by startTimer and cleared wherever the countdown is cancelled. States 21 and 22 check it
     * so a second countdown is not started.
     */
    var timerRunning = false


    /**
     * The timers live on the class, not on the instance, so a new fragment instance works with the
     * CountDownTimer that the previous one created last.
     */
    companion object {
        lateinit var timer: CountDownTimer
        lateinit var pauseTimer: CountDownTimer
    }


    /**
     * Builds the next Round for the current turn. Its number is the count of rounds so far plus
     * one, so with two rounds stored it becomes round 3. Only the room owner goes on: a random
     * eligible czar is picked, a black card is drawn, and every other player is topped up to nine
     * white cards before the rounds list is written. When no czar is eligible, no round is added;
     * nextTurn is flagged instead, and another client or handler is expected to react to it.
     */
    fun startNewRound() {
        // This is the room's own list, not a copy, so the add below also changes gameRoom.rounds
        // before the assignment.
        val rounds: ArrayList<Round> = GameActivity.gameRoom.rounds
        val round = Round()
        round.numTurn = GameActivity.gameRoom.turn
        round.numRound = GameActivity.gameRoom.rounds.size + 1

        round.started = true

        // On other clients the Round built above is simply dropped; only the owner's write creates
        // rounds.
        if (GameActivity.isRoomOwner()) {
            val eligibleCzars: ArrayList<Player> = GameActivity.eligibleCzars()
            // Shuffling and then taking index 0 is how the czar is chosen at random among the
            // eligible players.
            Collections.shuffle(eligibleCzars)
            if (eligibleCzars.size > 0) {
                // The player list is rebuilt with the new czar's flag set, and then assigned back
                // to the room.
                val players: java.util.ArrayList<Player> = java.util.ArrayList()
                round.cardCzar = eligibleCzars[0].nickname
                for (player in GameActivity.gameRoom.players) {
                    if (player.nickname == round.cardCzar) {
                        player.cardCzar = true
                    }
                    players.add(player)
                }
                GameActivity.gameRoom.players = players

                // The pile is refilled when empty before index 0 is read, so the draw below does
                // not run on an empty list.
                if (GameActivity.gameRoom.pileBlackCards.isEmpty()) {
                    GameActivity.refillBlackCards()
                }
                // Takes the top black card and removes it, so the same card is not drawn again
                // until a refill.
                round.blackCard = GameActivity.gameRoom.pileBlackCards[0]
                GameActivity.gameRoom.pileBlackCards.removeAt(0)

                //iteration over each player
                for (player in GameActivity.gameRoom.players) {
                    // The czar plays no white card this round, so their hand is not topped up.
                    if (player.nickname == round.cardCzar) {
                        continue
                    }
                    // Tops each hand up to nine, matching the nine card views. A player holding 7
                    // cards draws 2 from the top of the pile.
                    while (player.whiteCards.size < 9) {
                        // The refill is checked on every draw, because a pile can run out partway
                        // through dealing.
                        if (GameActivity.gameRoom.pileWhiteCards.isEmpty()) {
                            GameActivity.refillWhiteCards()
                        }
                        try {
                            // Each draw copies the pile's top card into the hand and then removes
                            // it from the shared pile.
                            player.whiteCards.add(
                                GameActivity.gameRoom.pileWhiteCards[0]
                            )
                            GameActivity.gameRoom.pileWhiteCards.removeAt(0)
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // The new round is appended last, which is the round every other method reads
                // through rounds.last().
                rounds.add(round)
                GameActivity.gameRoom.rounds = rounds


                // Writes the whole rounds list under the room's "rounds" child, so all clients'
                // listeners see the new round.
                FirebaseRefs
                    .rootRef
                    .child("rooms")
                    .child(roomCode)
                    .child("rounds")
                    .setValue(rounds)
            } else {
                //The new turn should start
                //Sets the 'nextTurn' flag
                GameActivity.gameRoom.nextTurn = true

                // Writes the flag under the room's "nextTurn" child, so the other clients learn
                // that this turn has no round left to play.
                FirebaseRefs
                    .rootRef
                    .child("rooms")
                    .child(roomCode)
                    .child("nextTurn")
                    .setValue(true)
            }
            // Runs for the owner in both branches, after the room object has been changed locally.
            GameActivity.saveRoom()
        }
    }


    /**
     * Moves to the next turn. The turn number goes up, every player's cardCzar flag is cleared,
     * nextTurn is reset, and startNewRound then marks the new czar. The turn increment and the
     * flag reset happen locally on any client that calls this, but only the owner's startNewRound
     * writes anything.
     */
    fun nextTurn() {
        GameActivity.gameRoom.turn = GameActivity.gameRoom.turn + 1
        val players: java.util.ArrayList<Player> = java.util.ArrayList()
        for (player in GameActivity.gameRoom.players) {
            player.cardCzar = false
            players.add(player)
        }
        GameActivity.gameRoom.players = players
        GameActivity.gameRoom.nextTurn = false
        startNewRound()
    }

    /**
     * Handles a tap on one of the nine white cards by switching its stroke between white
     * (unselected) and yellow_200 (selected). Czars, and answers to black cards needing one card,
     * use single-pick mode: one card at a time, and a new pick clears the others. Otherwise up to
     * two cards can be picked in order. The send or finish button is enabled only when the count
     * matches what the round needs.
     */
    fun onCardClicked(cardView: MaterialCardView, text: String) {

        // After the player has sent an answer, taps change nothing until state 30 clears the flag.
        if (roundEnded) return

        // Reads the last round, so it needs at least one round; rounds.last() throws on an empty
        // list.
        val numAnswers = GameActivity.gameRoom.rounds.last().blackCard.numAnswers

        // Card Czar or a black card with a single answer: only one card can be selected
        if (numAnswers == 1 || GameActivity.mainPlayer!!.nickname == GameActivity.gameRoom.rounds.last().cardCzar) {

            // Tapping the highlighted card again unselects it; selectedCard and selectedAnswerText
            // keep their old values, but the count of 0 keeps the buttons disabled.
            if (cardView.strokeColorStateList == ContextCompat.getColorStateList(requireContext(), R.color.yellow_200)) {
                cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
                selectedCardCount = 0
            } else {
                // All strokes are cleared first, so only the new card ends up highlighted; this
                // also disables both buttons, and they are re-enabled just below.
                resetCardStrokes()
                cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.yellow_200)
                selectedCardCount = 1
                selectedAnswerText = text
                selectedCard = cardView
            }

            // The czar needs exactly one card to finish. A non-czar here is in the one-answer
            // case, so send is enabled when the count is 1.
            if (GameActivity.mainPlayer!!.nickname == GameActivity.gameRoom.rounds.last().cardCzar) {
                binding.btnFinish.isEnabled = selectedCardCount == 1
            } else {
                binding.btnSend.isEnabled = selectedCardCount == numAnswers
            }

            return
        }

        // Multi-answer behavior
        if (cardView.strokeColorStateList == ContextCompat.getColorStateList(requireContext(), R.color.white)) {
            // A third pick is ignored. With a two-answer card, tapping A and then B gives count 2,
            // text A, text2 B and selectedCard A, and send becomes enabled.
            if (selectedCardCount < 2) {
                cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.yellow_200)
                // The first card picked is played and gives the first part; the second gives the
                // second part.
                if (selectedCardCount == 0) {
                    selectedAnswerText = text
                    selectedCard = cardView
                } else selectedAnswerText2 = text
                selectedCardCount++
            }
        } else {
            // Unpicking only lowers the count; the stored texts and selectedCard stay until a
            // later pick overwrites them.
            cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
            selectedCardCount--
        }

        // Send turns on only when the count equals numAnswers exactly; after one of two cards is
        // unpicked it goes back off.
        binding.btnSend.isEnabled = selectedCardCount == numAnswers
    }

    /**
     * Sets all nine card strokes back to white and disables both send and finish. Callers that
     * make a new selection must enable the right button again.
     */
    fun resetCardStrokes() {
        binding.cdvWhiteCard1.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard2.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard3.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard4.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard5.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard6.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard7.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard8.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.cdvWhiteCard9.strokeColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.btnSend.isEnabled = false
        binding.btnFinish.isEnabled = false
    }

    /**
     * Picks the hand card's text variant for the current black card's type. Types 1 to 4 use
     * answer2 to answer5, and fall back to answer when that variant is empty; type 0 always uses
     * answer. Any other type, negative ones included, takes the answer5 path. For example, type 2
     * with an empty answer3 shows answer.
     */
    private fun getCardText(card: WhiteCard): String {
        // Obter o tipo da black card
        val cardType = GameActivity.gameRoom.rounds.last().blackCard.type

        // Devolver o texto da resposta correcta
        return when (cardType) {
            0 -> card.answer
            1 -> card.answer2.ifEmpty { card.answer }
            2 -> card.answer3.ifEmpty { card.answer }
            3 -> card.answer4.ifEmpty { card.answer }
            else -> card.answer5.ifEmpty { card.answer }
        }
    }

    /**
     * Set only by the second pick in multi-pick mode.
     */
    var selectedAnswerText2 = ""


    /**
     * Starts the 60-second answer countdown with one tick per second and stores it in the
     * class-level timer. Each tick writes the remaining time into the label of the finish button
     * for the czar, or of the send button for the others. When time runs out, a card is picked if
     * none is selected, and the matching button is pressed.
     */
    fun startTimer() {

        CardViewUtils.logDebug(this, "timer iniciado")
        CardViewUtils.onTimerStart(this)
        timerRunning = true

        timer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                // Whole seconds left; 42,300 ms gives 42, which is shown as 0 minutes (seconds /
                // 60) and 42 (seconds % 60).
                val seconds = millisUntilFinished / 1000

                try {

                    // The czar is found here through GameActivity.czarNickname, and the label goes
                    // on the button that this player will use.
                    if (GameActivity.czarNickname == GameActivity.mainPlayer!!.nickname) {
                        binding.btnFinish.text =
                            getString(R.string.text_btn_finish) +
                                    " - " +
                                    seconds / 60 +
                                    ':' +
                                    if (seconds % 60 < 10) {
                                        "0"
                                    } else {
                                        ""
                                    } +
                                    seconds % 60
                    } else {
                        binding.btnSend.text =
                            getString(R.string.text_btn_send) +
                                    " - " +
                                    seconds / 60 +
                                    ':' +
                                    if (seconds % 60 < 10) {
                                        "0"
                                    } else {
                                        ""
                                    } +
                                    seconds % 60
                    }

                } catch (_: Exception) {
                }

            }

            // If no card is selected, the first card is clicked for the player. 500 ms later, after
            // that selection, the czar's finish or the player's send is pressed.
            override fun onFinish() {
                // Função chamada quando o tempo acaba
                CardViewUtils.logDebug(this@GameFragment, "timer finalizado")
                // callOnClick runs the listener that updateUi attached to card 1, so an automatic
                // pick goes through the same path as a real tap.
                if (selectedCard == null) {
                    binding.cdvWhiteCard1.callOnClick()
                }

                // Posted on the main looper, so the button click runs on the UI thread after the
                // delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (GameActivity.czarNickname == GameActivity.mainPlayer!!.nickname) binding.btnFinish.callOnClick()
                    else binding.btnSend.callOnClick()
                }, 500)

            }
        }
        // Iniciar o Timer
        timer.start()

    }


    /**
     * Turns the current room into one screen state. The room must be started and its last round
     * started. If that round has a winner, the result screen is shown (30), and the end screen as
     * well (40) when the game is over. Otherwise the czar sees 20 or 21 and the others see 22 or
     * 23. A started room whose last round has not started gives 10, 11 or 12, and a room not
     * started with no rounds gives 0. Called for every non-null snapshot, so each branch must
     * tolerate repeated calls.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateUi() {

        // Discard is enabled only while the player has discards left; the listener grants one when
        // computeIndex is 1.
        binding.btnDiscard.isEnabled = GameActivity.discardCount > 0

        try {

            if (GameActivity.gameRoom.started) {
                if (GameActivity.gameRoom.rounds.isNotEmpty() && GameActivity.gameRoom.rounds.last().started) {
                    // A non-empty winner nickname is what marks the last round as decided.
                    if (GameActivity.gameRoom.rounds.last().winnerAnswer.nickname.isNotEmpty()) {

                        // The list is rebuilt from scratch on each call. Answers from A, B and C
                        // with B winning leave A and C in the list.
                        answers.clear()

                        GameActivity.gameRoom.rounds.last().answers.forEach {
                            if (it.nickname != GameActivity.gameRoom.rounds.last().winnerAnswer.nickname) {
                                answers.add(it)
                            }
                        }
                        answerListAdapter.notifyDataSetChanged()

                        // The winner's two answer parts are joined with no separator.
                        val answer =
                            GameActivity.gameRoom.rounds.last().winnerAnswer.answer1 +
                                    GameActivity.gameRoom.rounds.last().winnerAnswer.answer2

                        binding.txtWinnerCard.text = answer

                        binding.txtWinner.text =
                            getString(R.string.text_round_winner) +
                                    "\n " +
                                    GameActivity.gameRoom.rounds.last().winnerAnswer.nickname

                        binding.txtWinnerBlackCard.text = GameActivity.gameRoom.rounds.last().blackCard.question

                        // State 30 runs first, and state 40 then overrides its message and
                        // visibility, while cdvWinner and any pause timer started by 30 remain.
                        this.applyState(30)

                        // The game ends only when no player can still be czar and the last turn
                        // has been reached.
                        if (GameActivity.eligibleCzars().isEmpty() && GameActivity.gameRoom.turn == GameActivity.gameRoom.totalTurns) {
                            this.applyState(40)
                        }

                    } else {
                        // Updated before the status text and the branch test below, which both
                        // read roundCzar().
                        GameActivity.updateRoundCzar(
                            GameActivity.gameRoom.rounds.last().cardCzar
                        )

                        // A multi-line status block: the player's score, turn out of totalTurns,
                        // the round index out of the player count, and the current czar's name.
                        val statusText =
                            getString(R.string.text_score) +
                                    " " +
                                    GameActivity.mainPlayer!!.score +
                                    "\n\n" +
                                    getString(R.string.text_turn) +
                                    " " +
                                    GameActivity.gameRoom.turn +
                                    "/" +
                                    GameActivity.gameRoom.totalTurns +
                                    "\n\n" +
                                    getString(R.string.text_round) +
                                    " " +
                                    FirebaseRefs.computeIndex(
                                        GameActivity.playerCount(),
                                        GameActivity.gameRoom.turn,
                                        GameActivity.gameRoom.rounds.size
                                    ) +
                                    "/" +
                                    GameActivity.playerCount() +
                                    "\n\n" +
                                    getString(R.string.text_round_czar) +
                                    " " +
                                    GameActivity.roundCzar()

                        binding.txtGameStatus.text = statusText
                        // The czar's nine cards show the submitted answers instead of a hand: card
                        // k is visible when there are at least k+1 players, one slot for each
                        // other player. With 4 players, cards 1 to 3 are visible.
                        if (GameActivity.mainPlayer!!.nickname == GameActivity.roundCzar()) {
                            //one card for each of the other players
                            binding.cdvWhiteCard1.visibility =
                                if (GameActivity.playerCount() >= 2) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard2.visibility =
                                if (GameActivity.playerCount() >= 3) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard3.visibility =
                                if (GameActivity.playerCount() >= 4) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard4.visibility =
                                if (GameActivity.playerCount() >= 5) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard5.visibility =
                                if (GameActivity.playerCount() >= 6) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard6.visibility =
                                if (GameActivity.playerCount() >= 7) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard7.visibility =
                                if (GameActivity.playerCount() >= 8) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard8.visibility =
                                if (GameActivity.playerCount() >= 9) View.VISIBLE else View.INVISIBLE
                            binding.cdvWhiteCard9.visibility =
                                if (GameActivity.playerCount() >= 10) View.VISIBLE else View.INVISIBLE

                            // Answers fill the slots in list order, and only answer1 of each is
                            // shown; slots without an answer get empty text.
                            val answerList = GameActivity.gameRoom.rounds.last().answers

                            binding.txtWhiteCard1.text = if (answerList.size >= 1) answerList[0].answer1 else ""
                            binding.txtWhiteCard2.text = if (answerList.size >= 2) answerList[1].answer1 else ""
                            binding.txtWhiteCard3.text = if (answerList.size >= 3) answerList[2].answer1 else ""
                            binding.txtWhiteCard4.text = if (answerList.size >= 4) answerList[3].answer1 else ""
                            binding.txtWhiteCard5.text = if (answerList.size >= 5) answerList[4].answer1 else ""
                            binding.txtWhiteCard6.text = if (answerList.size >= 6) answerList[5].answer1 else ""
                            binding.txtWhiteCard7.text = if (answerList.size >= 7) answerList[6].answer1 else ""
                            binding.txtWhiteCard8.text = if (answerList.size >= 8) answerList[7].answer1 else ""
                            binding.txtWhiteCard9.text = if (answerList.size >= 9) answerList[8].answer1 else ""

                            // On the first round the start sound wins once; after that, the
                            // one_card sound plays on alternate czar passes, following the
                            // snapshot count rather than the round count.
                            if (  GameActivity.gameRoom.rounds.size == 1 && startSoundPending) {
                                startSoundPending = false
                                FirebaseRefs.playSound(requireContext(), R.raw.start_game)
                            } else {
                                if (oneCardSoundPending) {
                                    FirebaseRefs.playSound(requireContext(), R.raw.one_card)
                                }
                                oneCardSoundPending = !oneCardSoundPending
                            }


                            //Escolher a resposta mais engraçada, aguardando os outros jogadores
                            if (GameActivity.playerCount() <= GameActivity.gameRoom.rounds.last().answers.size + 1) {
                                this.applyState(21)
                            } else {
                                this.applyState(20)
                            }
                        } else {
                            // All nine cards are made visible first; with a non-empty hand, the
                            // lines below hide the slots past the hand size.
                            binding.cdvWhiteCard1.visibility = View.VISIBLE
                            binding.cdvWhiteCard2.visibility = View.VISIBLE
                            binding.cdvWhiteCard3.visibility = View.VISIBLE
                            binding.cdvWhiteCard4.visibility = View.VISIBLE
                            binding.cdvWhiteCard5.visibility = View.VISIBLE
                            binding.cdvWhiteCard6.visibility = View.VISIBLE
                            binding.cdvWhiteCard7.visibility = View.VISIBLE
                            binding.cdvWhiteCard8.visibility = View.VISIBLE
                            binding.cdvWhiteCard9.visibility = View.VISIBLE

                            // With an empty hand, the cards stay visible and keep their earlier
                            // text.
                            if (GameActivity.mainPlayer!!.whiteCards.isNotEmpty()) {
                                // Atualizar os textos com base no número de perguntas necessárias na questão
                                binding.txtWhiteCard1.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 1) getCardText(GameActivity.mainPlayer!!.whiteCards[0]) else ""
                                binding.txtWhiteCard2.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 2) getCardText(GameActivity.mainPlayer!!.whiteCards[1]) else ""
                                binding.txtWhiteCard3.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 3) getCardText(GameActivity.mainPlayer!!.whiteCards[2]) else ""
                                binding.txtWhiteCard4.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 4) getCardText(GameActivity.mainPlayer!!.whiteCards[3]) else ""
                                binding.txtWhiteCard5.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 5) getCardText(GameActivity.mainPlayer!!.whiteCards[4]) else ""
                                binding.txtWhiteCard6.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 6) getCardText(GameActivity.mainPlayer!!.whiteCards[5]) else ""
                                binding.txtWhiteCard7.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 7) getCardText(GameActivity.mainPlayer!!.whiteCards[6]) else ""
                                binding.txtWhiteCard8.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 8) getCardText(GameActivity.mainPlayer!!.whiteCards[7]) else ""
                                binding.txtWhiteCard9.text = if (GameActivity.mainPlayer!!.whiteCards.size >= 9) getCardText(GameActivity.mainPlayer!!.whiteCards[8]) else ""

                                // Ajustar a visibilidade dos cartões com base no número de cartas do jogador
                                binding.cdvWhiteCard1.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 1) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard2.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 2) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard3.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 3) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard4.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 4) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard5.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 5) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard6.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 6) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard7.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 7) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard8.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 8) View.VISIBLE else View.INVISIBLE
                                binding.cdvWhiteCard9.visibility = if (GameActivity.mainPlayer!!.whiteCards.size >= 9) View.VISIBLE else View.INVISIBLE

                                // Same once-only latch as the czar branch, so the start sound
                                // plays at most once whichever role the player has.
                                if (GameActivity.gameRoom.rounds.size == 1 && startSoundPending) {
                                    startSoundPending = false
                                    FirebaseRefs.playSound(requireContext(), R.raw.start_game)
                                }

                            }


                            // roundEnded splits "already sent, waiting" (23) from "can still pick
                            // and send" (22).
                            if (roundEnded) {
                                this.applyState(23)
                            } else {
                                this.applyState(22)
                            }
                        }
                    }
                } else {
                    // The owner always gets the start screen here, even when also czar; the other
                    // players get 11 if they are czar of the last round, and 12 otherwise.
                    if (GameActivity.isRoomOwner()) {
                        this.applyState(10)
                    } else {
                        val newStateId =
                            if (GameActivity.gameRoom.rounds.isNotEmpty() && GameActivity.gameRoom.rounds.last().cardCzar ==
                                GameActivity.mainPlayer!!.nickname
                            ) {
                                11
                            } else {
                                12
                            }
                        this.applyState(newStateId)
                    }
                }
            } else {
                // Before the game starts, state 0 is shown only while there are no rounds; with
                // rounds present, the screen keeps whatever state it had, which after state 40 is
                // the end screen.
                if (GameActivity.gameRoom.rounds.isEmpty()) {
                    this.applyState(0)
                }
            }
        } catch (_: Exception) {
        }
        // Outside the try, so the black card text and listeners are set even when the state tree
        // stopped on an exception.
        binding.txtBlackCard.text = if (GameActivity.gameRoom.rounds.isNotEmpty()) GameActivity.gameRoom.rounds.last().blackCard.question else ""
        // The nine card listeners are replaced on every call; codes 5 to 13 go to cards 1 to 9 in
        // order.
        binding.cdvWhiteCard1.setOnClickListener(ClickListener(this, 5))
        binding.cdvWhiteCard2.setOnClickListener(ClickListener(this, 6))
        binding.cdvWhiteCard3.setOnClickListener(ClickListener(this, 7))
        binding.cdvWhiteCard4.setOnClickListener(ClickListener(this, 8))
        binding.cdvWhiteCard5.setOnClickListener(ClickListener(this, 9))
        binding.cdvWhiteCard6.setOnClickListener(ClickListener(this, 10))
        binding.cdvWhiteCard7.setOnClickListener(ClickListener(this, 11))
        binding.cdvWhiteCard8.setOnClickListener(ClickListener(this, 12))
        binding.cdvWhiteCard9.setOnClickListener(ClickListener(this, 13))
    }

    /**
     * Applies one screen state: 0 before the game, 10 to 12 between rounds, 20 to 23 during a
     * round, 30 for the round result and 40 for the game end. Each state sets the visibility of
     * the shared controls; some also enable cards, start or cancel timers, play sounds or write to
     * the database. Any other code does nothing.
     */
    @SuppressLint("SetTextI18n")
    fun applyState(stateId: Int) {
        when (stateId) {
            // The message depends on whether this client owns the room.
            0 -> {
                //Game not started
                binding.txtMiddleMsg.text =
                    getString(if (GameActivity.isRoomOwner()) R.string.text_game_not_started_owner else R.string.text_game_not_started)
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.VISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
            }

            // The owner's start button is shown. The winner card is hidden only while no decided
            // round exists, so the last result stays on screen until the next round starts.
            10 -> {
                //i am room owner and the game has started
                binding.txtMiddleMsg.text =
                    getString(if (GameActivity.gameRoom.rounds.size == 0) R.string.text_room_owner_start_game else R.string.text_room_owner_start_round)
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.VISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.VISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                if (GameActivity.gameRoom.rounds.isEmpty() || GameActivity.gameRoom.rounds.last().winnerAnswer.nickname.isEmpty()) {
                    binding.cdvWinner.visibility = View.GONE
                }
            }

            // The message text is set, but txtMiddleMsg is made invisible in this state, leaving
            // the start button as the visible control.
            11 -> {
                //i am cardCzar and the game has started
                binding.txtMiddleMsg.text =
                    getString(if (GameActivity.gameRoom.rounds.size == 0) R.string.text_get_ready_first_turn_czar else R.string.text_get_ready_next_turn_czar)
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.VISIBLE
                binding.btnDiscard.visibility = View.INVISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                if (GameActivity.gameRoom.rounds.isEmpty() ||
                    GameActivity.gameRoom.rounds.last().winnerAnswer.nickname.isEmpty()
                ) {
                    binding.cdvWinner.visibility = View.GONE
                }
            }

            // This player waits for the owner; the start button is hidden.
            12 -> {
                //i am not room owner, not cardCzar for the current round and the game has started
                binding.txtMiddleMsg.text =
                    getString(if (GameActivity.gameRoom.rounds.size == 0) R.string.text_get_ready_first_round else R.string.text_get_ready_next_round)
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.VISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                if (GameActivity.gameRoom.rounds.isEmpty() || GameActivity.gameRoom.rounds.last().winnerAnswer.nickname.isEmpty()) {
                    binding.cdvWinner.visibility = View.GONE
                }
            }

            // Cards show the answers received so far but cannot be tapped; the countdown is
            // cancelled and timerRunning is cleared, so state 21 starts a fresh 60 seconds once
            // all answers arrive.
            20 -> {
                //i am cardCzar and the other players are still answering
                binding.lltCards.visibility = View.VISIBLE
                binding.txtBottomMsg.visibility = View.VISIBLE
                binding.txtBottomMsg.text =
                    getString(R.string.text_czar_waiting_answers)
                binding.txtMiddleMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.INVISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                binding.cdvWhiteCard1.apply { isEnabled = false }
                binding.cdvWhiteCard2.apply { isEnabled = false }
                binding.cdvWhiteCard3.apply { isEnabled = false }
                binding.cdvWhiteCard4.apply { isEnabled = false }
                binding.cdvWhiteCard5.apply { isEnabled = false }
                binding.cdvWhiteCard6.apply { isEnabled = false }
                binding.cdvWhiteCard7.apply { isEnabled = false }
                binding.cdvWhiteCard8.apply { isEnabled = false }
                binding.cdvWhiteCard9.apply { isEnabled = false }
                timer.cancel()
                timerRunning = false
            }

            // Cards become tappable and finish is shown; repeated snapshots in this state leave a
            // running countdown alone because of timerRunning.
            21 -> {
                //i am cardCzar and all answers have arrived
                binding.lltCards.visibility = View.VISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.VISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.INVISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                binding.cdvWhiteCard1.apply { isEnabled = true }
                binding.cdvWhiteCard2.apply { isEnabled = true }
                binding.cdvWhiteCard3.apply { isEnabled = true }
                binding.cdvWhiteCard4.apply { isEnabled = true }
                binding.cdvWhiteCard5.apply { isEnabled = true }
                binding.cdvWhiteCard6.apply { isEnabled = true }
                binding.cdvWhiteCard7.apply { isEnabled = true }
                binding.cdvWhiteCard8.apply { isEnabled = true }
                binding.cdvWhiteCard9.apply { isEnabled = true }

                if (!timerRunning) {
                    CardViewUtils.logDebug(this, "Czar round")
                    startTimer()
                }

            }

            // The player can pick cards and send. The countdown starts on the first pass into this
            // state and keeps running through later snapshots.
            22 -> {
                //i am not cardCzar and i have not sent my answer yet
                binding.lltCards.visibility = View.VISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.VISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE

                if (czarTurnDone) {
                    czarTurnDone = false
                    binding.btnSend.apply { isEnabled = false }
                }

                binding.cdvWhiteCard1.apply { isEnabled = true }
                binding.cdvWhiteCard2.apply { isEnabled = true }
                binding.cdvWhiteCard3.apply { isEnabled = true }
                binding.cdvWhiteCard4.apply { isEnabled = true }
                binding.cdvWhiteCard5.apply { isEnabled = true }
                binding.cdvWhiteCard6.apply { isEnabled = true }
                binding.cdvWhiteCard7.apply { isEnabled = true }
                binding.cdvWhiteCard8.apply { isEnabled = true }
                binding.cdvWhiteCard9.apply { isEnabled = true }

                if (!timerRunning) {
                    startTimer()
                    CardViewUtils.logDebug(this, "Player round")
                }

            }

            // Cards are disabled and the bottom message shows progress. With 5 players and 2
            // answers it reads "… 2/4"; with 4 answers, the finish message is shown instead.
            23 -> {
                //i am not cardCzar, i have sent my answer but the round is not over yet
                binding.lltCards.visibility = View.VISIBLE
                binding.txtBottomMsg.visibility = View.VISIBLE
                binding.txtMiddleMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE
                binding.cdvWhiteCard1.apply { isEnabled = false }
                binding.cdvWhiteCard2.apply { isEnabled = false }
                binding.cdvWhiteCard3.apply { isEnabled = false }
                binding.cdvWhiteCard4.apply { isEnabled = false }
                binding.cdvWhiteCard5.apply { isEnabled = false }
                binding.cdvWhiteCard6.apply { isEnabled = false }
                binding.cdvWhiteCard7.apply { isEnabled = false }
                binding.cdvWhiteCard8.apply { isEnabled = false }
                binding.cdvWhiteCard9.apply { isEnabled = false }
                binding.txtBottomMsg.text =
                    // Check if every player except the card czar has answered
                    if ( GameActivity.playerCount()  - 1 == GameActivity.gameRoom.rounds.last().answers.size) {
                        getString(R.string.text_waiting_finish_round)
                    } else {
                        getString(R.string.text_waiting_other_players_answers) + " " +
                                GameActivity.gameRoom.rounds.last().answers.size + "/" +
                                (GameActivity.playerCount() - 1)

                    }
            }

            // Shows the round result, clears the round flags, stops the answer countdown and plays
            // the end_round sound. Only the room owner also starts the pause timer between rounds.
            // updateUi reaches this state again on every snapshot while the last round has a
            // winner.
            30 -> {
                //the current round has finished and a winner has been determined
                binding.txtMiddleMsg.text =
                    getString(R.string.text_waiting_next_round)
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.txtMiddleMsg.visibility = View.VISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.cdvWinner.visibility = View.VISIBLE
                binding.imgFireworks.visibility = View.GONE
                binding.imgFireworks2.visibility = View.GONE
                binding.rcvRanking.visibility = View.GONE
                binding.lltTitlePlayers.visibility = View.GONE

                roundEnded = false

                winnerShown = false
                timer.cancel()
                timerRunning = false
                FirebaseRefs.playSound(requireContext(), R.raw.end_round)

                // Only the owner runs the 20000 ms RoundCountDownTimer between rounds.
                if (GameActivity.isRoomOwner()) {
                    CardViewUtils.onTimerStart(this)

                    pauseTimer = RoundCountDownTimer(this, 20000L)
                    pauseTimer.start()
                }
            }

            // Shows the end screen with the fireworks, sorts players by score from highest to
            // lowest for the ranking, and names the first as winner.
            40 -> {
                //the game has ended
                binding.txtMiddleMsg.visibility = View.VISIBLE
                binding.lltCards.visibility = View.INVISIBLE
                binding.txtBottomMsg.visibility = View.INVISIBLE
                binding.btnSend.visibility = View.INVISIBLE
                binding.btnFinish.visibility = View.INVISIBLE
                binding.btnDiscard.visibility = View.VISIBLE
                binding.btnStartFirstTurn.visibility = View.INVISIBLE
                binding.imgFireworks.visibility = View.VISIBLE
                binding.imgFireworks2.visibility = View.VISIBLE
                FirebaseRefs.playSound(requireContext(), R.raw.end_game)
                // Both fireworks views load the same drawable; a load failure leaves them without
                // the image.
                try {
                    Glide.with(requireActivity())
                        .load(R.drawable.fireworks)
                        .into(binding.imgFireworks)
                    Glide.with(requireActivity())
                        .load(R.drawable.fireworks)
                        .into(binding.imgFireworks2)
                } catch (_: Exception) {
                }

                // sortedBy is stable and the result is then reversed, so among equal scores the
                // later player comes first. Scores A3, B5, C3 sort to A3, C3, B5 and reverse to
                // B5, C3, A3, so B is named winner. first() throws if there are no players.
                val playersSortedList: java.util.ArrayList<Player> = java.util.ArrayList()
                for (player in
                    GameActivity.gameRoom.players.sortedBy { it.score }) {
                    playersSortedList.add(player)
                }

                playersSortedList.reverse()

                binding.txtMiddleMsg.text = getString(R.string.text_game_winner) +
                        "\n " +
                        playersSortedList.first().nickname

                adapterRanking = RankedPlayerAdapter(playersSortedList)
                binding.rcvRanking.layoutManager = LinearLayoutManager(context)
                binding.rcvRanking.adapter = adapterRanking
                binding.rcvRanking.visibility = View.VISIBLE
                binding.lltTitlePlayers.visibility = View.VISIBLE
                // Every client that reaches this state writes started = false; on the next
                // snapshot updateUi finds the room not started with rounds present, and so leaves
                // the end screen as it is.
                FirebaseRefs
                    .rootRef
                    .child("rooms")
                    .child(roomCode)
                    .child("started").setValue(false)
            }
        }
    }


    /**
     * Inflates the layout and wires it into a ButtonHolder. It then reads the room code, sets up
     * the answers list and shows state 0. After that it listens to the room, ties cleanup to the
     * view lifecycle and attaches the button listeners. applyState(0) runs before the listener is
     * added, so the screen has a defined state until the first snapshot.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_game, container, false)

        // every view of the layout is required
        fun <T : View> requireChild(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Local names do not match the views they hold; what matters is the order of the arguments
        // passed to ButtonHolder below, since the call is positional and must follow its parameter
        // order.
        val linearLayoutLogoBlackCard1 = requireChild<LinearLayout>(R.id.btnDiscard)
        val imageView = requireChild<Button>(R.id.btnFinish)
        val buttonHolder = requireChild<Button>(R.id.btnOk)
        val imageView1 = requireChild<Button>(R.id.btnSend)
        val imageView2 = requireChild<Button>(R.id.btn_start_first_turn)
        val cardView = requireChild<CardView>(R.id.cdvBlackCard)
        val cardView1 = requireChild<MaterialCardView>(R.id.cdvWhiteCard1)
        val cardView2 = requireChild<MaterialCardView>(R.id.cdvWhiteCard2)
        val cardView3 = requireChild<MaterialCardView>(R.id.cdvWhiteCard3)
        val cardView4 = requireChild<MaterialCardView>(R.id.cdvWhiteCard4)
        val cardView5 = requireChild<MaterialCardView>(R.id.cdvWhiteCard5)
        val cardView6 = requireChild<MaterialCardView>(R.id.cdvWhiteCard6)
        val cardView7 = requireChild<MaterialCardView>(R.id.cdvWhiteCard7)
        val cardView8 = requireChild<MaterialCardView>(R.id.cdvWhiteCard8)
        val cardView9 = requireChild<MaterialCardView>(R.id.cdvWhiteCard9)
        val cardView10 = requireChild<CardView>(R.id.cdvWinner)
        val cardView11 = requireChild<CardView>(R.id.cdvWinnerBlackCard)
        val cardView12 = requireChild<MaterialCardView>(R.id.cdvWinnerCard)
        val constraintLayout = requireChild<ConstraintLayout>(R.id.cltButtons)
        val imgFireWorks = requireChild<ImageView>(R.id.imgFireworks)
        val imgFireWorks2 = requireChild<ImageView>(R.id.imgFireworks2)
        val imageView3 = requireChild<ImageView>(R.id.imgLogoBlackCard)
        val imageView4 = requireChild<ImageView>(R.id.imgLogoWhiteCard1)
        val imageView5 = requireChild<ImageView>(R.id.imgLogoWhiteCard2)
        val imageView6 = requireChild<ImageView>(R.id.imgLogoWhiteCard3)
        val imageView7 = requireChild<ImageView>(R.id.imgLogoWhiteCard4)
        val imageView8 = requireChild<ImageView>(R.id.imgLogoWhiteCard5)
        val imageView9 = requireChild<ImageView>(R.id.imgLogoWhiteCard6)
        val imageView10 = requireChild<ImageView>(R.id.imgLogoWhiteCard7)
        val imageView11 = requireChild<ImageView>(R.id.imgLogoWhiteCard8)
        val imageView12 = requireChild<ImageView>(R.id.imgLogoWhiteCard9)
        val linearLayoutLogoWhiteCard11 = requireChild<ImageView>(R.id.imgLogoWinnerBlackCard)
        val imageView13 = requireChild<ImageView>(R.id.imgLogoWinnerWhiteCard)
        val linearLayout = requireChild<LinearLayout>(R.id.linearLayout2)
        val linearLayoutAnswer1 = requireChild<LinearLayout>(R.id.lltAnswer)
        val linearLayoutCards1 = requireChild<LinearLayout>(R.id.lltCards)
        val linearLayoutTitlePlayer1 = requireChild<LinearLayout>(R.id.lltTitlePlayers)
        val linearLayoutWinnerCard1 = requireChild<LinearLayout>(R.id.lltWinnerCards)
        val rcvAnswers = requireChild<RecyclerView>(R.id.rcvAnswers)
        val rcvRanking = requireChild<RecyclerView>(R.id.rcvRanking)
        val textViewAnswer = requireChild<TextView>(R.id.txtAnswer)
        val textView6 = requireChild<TextView>(R.id.txtBlackCard)
        val textView1 = requireChild<TextView>(R.id.txtBottomMsg)
        val textView3 = requireChild<TextView>(R.id.txtGameStatus)
        val textView7 = requireChild<TextView>(R.id.txtMiddleMsg)
        val textViewTitleNickName = requireChild<TextView>(R.id.txtTitleNickname)
        val textViewTitleScore = requireChild<TextView>(R.id.txtTitleScore)
        val textView8 = requireChild<TextView>(R.id.txtWhiteCard1)
        val textView9 = requireChild<TextView>(R.id.txtWhiteCard2)
        val textView10 = requireChild<TextView>(R.id.txtWhiteCard3)
        val textView11 = requireChild<TextView>(R.id.txtWhiteCard4)
        val textView12 = requireChild<TextView>(R.id.txtWhiteCard5)
        val textView13 = requireChild<TextView>(R.id.txtWhiteCard6)
        val textView14 = requireChild<TextView>(R.id.txtWhiteCard7)
        val textView15 = requireChild<TextView>(R.id.txtWhiteCard8)
        val textView16 = requireChild<TextView>(R.id.txtWhiteCard9)
        val textView5 = requireChild<TextView>(R.id.txtWinner)
        val textView4 = requireChild<TextView>(R.id.txtWinnerBlackCard)
        val textView2 = requireChild<TextView>(R.id.txtWinnerCard)

        // The cast requires the layout's root view to be a ConstraintLayout; any other root throws
        // here.
        _binding = ButtonHolder(
            rootView as ConstraintLayout,
            linearLayoutLogoBlackCard1,
            imageView,
            buttonHolder,
            imageView1,
            imageView2,
            cardView,
            cardView1,
            cardView2,
            cardView3,
            cardView4,
            cardView5,
            cardView6,
            cardView7,
            cardView8,
            cardView9,
            cardView10,
            cardView11,
            cardView12,
            constraintLayout,
            imgFireWorks,
            imgFireWorks2,
            imageView3,
            imageView4,
            imageView5,
            imageView6,
            imageView7,
            imageView8,
            imageView9,
            imageView10,
            imageView11,
            imageView12,
            linearLayoutLogoWhiteCard11,
            imageView13,
            linearLayout,
            linearLayoutAnswer1,
            linearLayoutCards1,
            linearLayoutTitlePlayer1,
            linearLayoutWinnerCard1,
            rcvAnswers,
            rcvRanking,
            textViewAnswer,
            textView6,
            textView1,
            textView3,
            textView7,
            textViewTitleNickName,
            textViewTitleScore,
            textView8,
            textView9,
            textView10,
            textView11,
            textView12,
            textView13,
            textView14,
            textView15,
            textView16,
            textView5,
            textView4,
            textView2
        )

        // A missing argument becomes the text "null" through toString, and that text is then used
        // in the room path.
        roomCode = arguments?.getString("room").toString()

        // Shares the answers list object with updateUi, which fills it in place.
        answerListAdapter = AnswerAdapter(answers)


        binding.rcvAnswers.layoutManager = LinearLayoutManager(context)
        binding.rcvAnswers.adapter = answerListAdapter

        // applyState(0) reads isRoomOwner, and it runs after initGame.
        GameActivity.initGame()
        this.applyState(0)

        // On each change of the room node, the whole room is read back, the local copy is
        // replaced, mainPlayer is refreshed, the discard allowance is updated, and the screen is
        // redrawn.
        val valueEventListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                //recebe o objeto sala selecionada

                if (dataSnapshot.getValue(object : GenericTypeIndicator<GameRoom>() {}) != null) {
                    //atualização do estado da sala

                    GameActivity.gameRoom = dataSnapshot.getValue(
                        object : GenericTypeIndicator<GameRoom>() {}
                    )!!
                    // mainPlayer is swapped for the server's copy with the same nickname; if no
                    // player matches, the old object is kept.
                    for (player in GameActivity.gameRoom.players) {
                        if (player.nickname == GameActivity.mainPlayer!!.nickname) {
                            GameActivity.mainPlayer = player
                        }
                    }

                    FirebaseRefs.writeServerTime(LastUpdateSetter)

                    // Grants one discard when computeIndex is 1, once per stretch at that value.
                    // Indexes 1, 1, 2, 1 across snapshots grant a discard on the first and on the
                    // fourth.
                    if (FirebaseRefs.computeIndex(
                            GameActivity.playerCount(),
                            GameActivity.gameRoom.turn,
                            GameActivity.gameRoom.rounds.size
                        ) == 1
                    ) {
                        if (firstTurnPending) {
                            GameActivity.discardCount = 1
                            firstTurnPending = false
                        }
                    }
                    else {
                        firstTurnPending = true
                    }
                    // Runs last, so the UI sees the new room, the new mainPlayer and the new
                    // discardCount.
                    updateUi()


                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }

        //Armazena referência da página da sala e atribui o valor dela
        FirebaseRefs.rootRef
            .child("rooms")
            .child(roomCode)
            .addValueEventListener(valueEventListener)
        // The listener and the countdown stop with the screen, so a game that was left no longer
        // follows the room or plays for the player.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The same listener object is removed from the same room path it was added to,
                // which is what lets the removal match.
                FirebaseRefs.rootRef.child("rooms").child(roomCode).removeEventListener(valueEventListener)
                // Only the answer countdown is cancelled here, and only when it is marked as
                // running.
                if (timerRunning) timer.cancel()
            }
        })

        // Lets long black card text scroll inside its view.
        binding.txtBlackCard.movementMethod = ScrollingMovementMethod()
        // Button codes 0 to 4 are set once here; the card codes 5 to 13 are set in updateUi.
        binding.btnDiscard.setOnClickListener(ClickListener(this, 0))
        binding.btnSend.setOnClickListener(ClickListener(this, 1))
        binding.btnStartFirstTurn.setOnClickListener(ClickListener(this, 2))
        binding.btnFinish.setOnClickListener(ClickListener(this, 3))
        binding.btnOk.setOnClickListener(ClickListener(this, 4))

        return rootView
    }

}
