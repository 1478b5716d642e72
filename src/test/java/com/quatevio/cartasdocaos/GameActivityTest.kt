package com.quatevio.cartasdocaos

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quatevio.cartasdocaos.model.Answer
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.GameRoom
import com.quatevio.cartasdocaos.model.Player
import com.quatevio.cartasdocaos.model.Round
import com.quatevio.cartasdocaos.model.WhiteCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The room page, the game and the app going to the background, with the other players written into the database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class GameActivityTest {
    private val db = FirebaseDatabase.getInstance().reference
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests idle this looper after each write or click, so listeners run before the asserts.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    private fun idle() = looper.idle()

    /**
     * Card i of n (1..n) gets the answer "<nickname> i", e.g. "Ana 2". With n = 0 the hand is
     * empty.
     */
    private fun player(id: String, nickname: String, cards: Int = 0, czar: Boolean = false, status: String = "ONLINE") =
        Player(id, nickname, 0, czar, ArrayList((1..cards).map { WhiteCard(it, answer = "$nickname $it") }), status)

    @Before
    fun reset() {
        // Puts back the shipped decks, which tests such as roundWithCaioAsCzar overwrite.
        restoreShippedData()
        // USERID u1 makes this device Ana in every room built here.
        app.getSharedPreferences("PROFILE", Context.MODE_PRIVATE).edit().clear().putString("USERID", "u1").apply()
        // The host's media player plays only media it is told about.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        idle()
    }

    /** Ana (USERID u1, in the room already) enters the code on the main menu; the room opens as openRoom starts it. */
    private fun open(room: GameRoom): ActivityController<GameActivity> {
        // A fresh lastUpdate keeps the room from being deleted as stale when the menu opens. A
        // room 20 minutes old is removed.
        room.lastUpdate = System.currentTimeMillis()
        db.child("rooms").child(room.code).setValue(room)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.binding.edtNickname.setText("Ana")
        shadowOf(main).setCurrentFocus(main.binding.edtNickname)
        main.binding.edtRoomCode.setText(room.code)
        main.findViewById<View>(R.id.btnJoinRoom).performClick()
        idle()
        // Built from the intent the menu started, so the room code comes from the join itself.
        val controller = Robolectric.buildActivity(GameActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        return controller
    }

    private fun room(code: String): GameRoom {
        var room: GameRoom? = null
        db.child("rooms").child(code).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                room = snapshot.getValue(GameRoom::class.java)
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        // Fails with a NullPointerException if the room is missing. LaunchFlowTest's readRoom
        // returns null instead.
        return room!!
    }

    private fun text(game: GameActivity, id: Int) = game.findViewById<TextView>(id).text.toString()

    private fun yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Index 1 of the location pair is the y coordinate on screen.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    private fun bottom(view: View) = top(view) + view.height

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so every row must fit on
     * screen.
     */
    private fun rowTexts(game: GameActivity, list: Int, id: Int) = game.findViewById<RecyclerView>(list).let { rcv ->
        looper.idleFor(Duration.ofMillis(100)) // a frame lays the rows out
        (0 until rcv.adapter!!.itemCount).map { rcv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id) }
    }

    @Test
    fun roomPageListsPlayersCopiesSharesAndLeaves() {
        // Ana comes last as ONLINE. Leaving must turn only her row OFFLINE.
        val players = arrayListOf(player("u2", "Bia"), player("u3", "Caio", status = "AWAY"), player("u4", "Dani", status = "OFFLINE"), player("u1", "Ana"))
        val controller = open(GameRoom("SALAJ7", 0, "Bia", 10, players))
        val game = controller.get()
        assertEquals("SALAJ7", text(game, R.id.txtRoomCode))
        val rows = rowTexts(game, R.id.rcvPlayers, R.id.txtNickname)
        assertEquals(listOf("Bia", "Caio", "Dani", "Ana"), rows.map { it.text.toString() })
        // Colour follows status: ONLINE text_color, AWAY away_text_color, OFFLINE
        // offline_text_color.
        val colours = listOf(R.color.text_color, R.color.away_text_color, R.color.offline_text_color, R.color.text_color)
        assertEquals(colours.map { game.getColor(it) }, rows.map { it.currentTextColor })
        // Bia owns this room, so Ana gets no start button.
        assertEquals(View.GONE, game.findViewById<View>(R.id.btnStart).visibility)

        game.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = game.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SALAJ7", clipboard.primaryClip!!.getItemAt(0).text)
        game.findViewById<View>(R.id.btnShare).performClick()
        assertTrue(shadowOf(game).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SALAJ7"))

        game.findViewById<View>(R.id.btnLeave).performClick()
        yes()
        assertTrue(game.isFinishing)
        controller.destroy()
        idle()
        // Caio stays AWAY, Dani was OFFLINE already, and Ana is now OFFLINE.
        assertEquals(listOf("ONLINE", "AWAY", "OFFLINE", "OFFLINE"), room("SALAJ7").players.map { it.status })
    }

    @Test
    fun startNeedsThreePlayersThenDealsNothingAndShowsTheGame() {
        // With one player, start shows the minimum-players toast and leaves the room not started.
        val game = open(GameRoom("SALAJ8", 0, "Ana", 10, arrayListOf(player("u1", "Ana", 3)))).get()
        val start = game.findViewById<View>(R.id.btnStart)
        start.performClick()
        assertEquals(game.getString(R.string.text_msg_minimum_players), ShadowToast.getTextOfLatestToast())
        assertFalse(room("SALAJ8").started)

        // Indexes 1 and 2 append to the list stored with Ana at 0, making three players.
        db.child("rooms/SALAJ8/players/1").setValue(player("u2", "Bia", 2))
        db.child("rooms/SALAJ8/players/2").setValue(player("u3", "Caio"))
        idle()
        start.performClick()
        idle()
        val room = room("SALAJ8")
        assertTrue(room.started)
        assertEquals(0, room.turn)
        // Starting empties every hand, even Ana's 3 and Bia's 2. Dealing waits for the first turn.
        assertEquals(listOf(0, 0, 0), room.players.map { it.whiteCards.size })
        // Both piles hold the whole shipped decks right after start.
        assertEquals((shippedData["blackCards"] as List<*>).size, room.pileBlackCards.size)
        assertEquals((shippedData["whiteCards"] as List<*>).size, room.pileWhiteCards.size)
        // Page 1 is the game and page 0 the room page.
        assertEquals(1, game.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.btn_start_first_turn).visibility)
        assertEquals(View.GONE, start.visibility)
    }

    /**
     * Ana and Bia were czar in this turn already, so the owner's start draws Caio; the piles are
     * empty, and the black deck holds just this card.
     */
    private fun roundWithCaioAsCzar(code: String, blackCard: BlackCard = BlackCard(1, "Pergunta 1")): GameActivity {
        // Overwrites the shipped black deck; reset restores it for the next test.
        db.child("blackCards").setValue(listOf(blackCard))
        val players = arrayListOf(player("u1", "Ana", 9, czar = true), player("u2", "Bia", 4, czar = true), player("u3", "Caio"))
        val game = open(GameRoom(code, 0, "Ana", 10, players, true, 1)).get()
        game.findViewById<View>(R.id.btn_start_first_turn).performClick()
        idle()
        return game
    }

    @Test
    fun aRoundDealsToNineButTheCzarAndTakesOneSend() {
        val game = roundWithCaioAsCzar("SALAJ9")
        var room = room("SALAJ9")
        assertEquals("Caio", room.rounds.last().cardCzar)
        // Ana keeps her 9, Bia is filled from 4 to 9, and Caio, the czar, gets none.
        assertEquals(listOf(9, 9, 0), room.players.map { it.whiteCards.size })
        // Both piles were empty and came back from the decks.
        assertEquals(0, room.pileBlackCards.size)
        // The deck's one black card became the question, so its pile is 0. The white pile keeps 25
        // after Bia's 5 are drawn.
        assertEquals(25, room.pileWhiteCards.size)
        assertEquals(room.rounds.last().blackCard.question, text(game, R.id.txtBlackCard))

        val card = game.findViewById<MaterialCardView>(R.id.cdvWhiteCard2)
        card.performClick()
        assertEquals(game.getColor(R.color.yellow_200), card.strokeColor)
        val send = game.findViewById<View>(R.id.btnSend)
        assertTrue(send.isEnabled)
        send.performClick()
        idle()
        // A second click must not send again: one answer per player.
        send.performClick()
        idle()
        room = room("SALAJ9")
        assertEquals(listOf(Answer("Ana", "Ana 2", "")), room.rounds.last().answers)
        // Only card 2 leaves Ana's hand; the other 8 keep their order.
        assertEquals((1..9).filter { it != 2 }.map { "Ana $it" }, room.players[0].whiteCards.map { it.answer })
        assertEquals("Ana 2", room.pileWhiteCards.last().answer)
        // The played card goes to the end of the pile: 25 + 1 = 26.
        assertEquals(26, room.pileWhiteCards.size)
    }

    @Test
    fun aCardWhosePileWriteFailsStaysInTheHand() {
        val game = roundWithCaioAsCzar("SALAPF")
        game.findViewById<View>(R.id.cdvWhiteCard2).performClick()
        // Another client's write takes the rounds away before the card reaches the pile.
        db.child("rooms/SALAPF/rounds").setValue(null)
        game.findViewById<View>(R.id.btnSend).performClick()
        idle()
        // With the rounds gone the pile write fails, and all 9 cards stay in Ana's hand.
        assertEquals((1..9).map { "Ana $it" }, room("SALAPF").players[0].whiteCards.map { it.answer })
    }

    @Test
    fun aCardWithTwoBlanksSendsBothPicksInOrderAndPlaysTheFirst() {
        val game = roundWithCaioAsCzar("SALA2B", BlackCard(1, "Na festa levei _____ e _____.", 0, 2))
        val send = game.findViewById<View>(R.id.btnSend)
        game.findViewById<View>(R.id.cdvWhiteCard3).performClick()
        // Two blanks: send stays disabled until a second card is picked.
        assertFalse(send.isEnabled)
        game.findViewById<View>(R.id.cdvWhiteCard5).performClick()
        assertTrue(send.isEnabled)
        send.performClick()
        idle()
        val room = room("SALA2B")
        // Picks keep click order, 3 then 5. Only the first pick leaves the hand, so card 5 stays.
        assertEquals(listOf(Answer("Ana", "Ana 3", "Ana 5")), room.rounds.last().answers)
        assertEquals((1..9).filter { it != 3 }.map { "Ana $it" }, room.players[0].whiteCards.map { it.answer })
    }

    @Test
    fun theHandIsSwappedOncePerTurn() {
        val game = roundWithCaioAsCzar("SALA11")
        val before = room("SALA11")
        val discard = game.findViewById<View>(R.id.btnDiscard)
        assertTrue(discard.isEnabled)
        discard.performClick()
        yes()
        idle()
        val after = room("SALA11")
        // The swap takes the first 9 pile cards as the new hand. The old hand goes after the rest
        // of the pile.
        assertEquals(before.pileWhiteCards.take(9), after.players[0].whiteCards)
        assertEquals(before.pileWhiteCards.drop(9) + before.players[0].whiteCards, after.pileWhiteCards)
        // Discard stays disabled for the rest of the turn.
        assertFalse(discard.isEnabled)
    }

    /**
     * Bia answered first and Caio second; the first answer wins when the czar picks none.
     */
    private fun lastAnswers(czar: String, turn: Int) =
        Round(czar, turn, 1, true, BlackCard(1, "Pergunta 1"), arrayListOf(Answer("Bia", "Bia 1"), Answer("Caio", "Caio 1")))

    @Test
    fun theCzarsPickScoresAndOkStartsTheNextRound() {
        val players = arrayListOf(player("u1", "Ana", czar = true), player("u2", "Bia", 8), player("u3", "Caio", 8))
        val game = open(GameRoom("SALA10", 0, "Ana", 10, players, true, 1, 3, false, arrayListOf(lastAnswers("Ana", 1)))).get()
        // The second answer card shows Caio's answer.
        assertEquals("Caio 1", text(game, R.id.txtWhiteCard2))
        game.findViewById<View>(R.id.cdvWhiteCard2).performClick()
        game.findViewById<View>(R.id.btnFinish).performClick()
        idle()
        var room = room("SALA10")
        // Caio's pick adds one point, to him only.
        assertEquals(listOf(0, 0, 1), room.players.map { it.score })
        assertEquals("Caio", room.rounds[0].winnerAnswer.nickname)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.cdvWinner).visibility)
        assertEquals("Caio 1", text(game, R.id.txtWinnerCard))
        // Not the last turn: no end of game.
        assertEquals(View.GONE, game.findViewById<View>(R.id.rcvRanking).visibility)

        // The owner's pause presses OK after 20 s: a new round with a new czar.
        looper.idleFor(Duration.ofSeconds(21))
        room = room("SALA10")
        assertEquals(2, room.rounds.size)
        assertTrue(room.rounds[1].cardCzar in listOf("Bia", "Caio"))
        // Ana, no longer czar, is dealt from 0 up to 9.
        assertEquals(9, room.players[0].whiteCards.size)
    }

    @Test
    fun theCzarsCountdownStartsAgainWhenAReturningPlayersAnswerArrives() {
        val players = arrayListOf(player("u1", "Ana", czar = true), player("u2", "Bia", 8), player("u3", "Caio", 8), player("u4", "Dani", 8, status = "OFFLINE"))
        open(GameRoom("SALA4T", 0, "Ana", 10, players, true, 1, 3, false, arrayListOf(lastAnswers("Ana", 1))))
        // Dani comes back before the pick, so the czar waits for her answer, which then arrives.
        db.child("rooms/SALA4T/players/3/status").setValue("ONLINE")
        // Dani's return makes the czar wait for a third answer.
        idle()
        db.child("rooms/SALA4T/rounds/0/answers/2").setValue(Answer("Dani", "Dani 1"))
        idle()
        // Nobody picks: the countdown runs out and the first answer wins.
        looper.idleFor(Duration.ofSeconds(61))
        // With no pick, the countdown ends 60 s after Dani's answer arrives, and Bia's first
        // answer wins.
        assertEquals("Bia", room("SALA4T").rounds[0].winnerAnswer.nickname)
    }

    /** Drawn with the real fonts on a 360x760 dp screen, as the end of the game is measured. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp")
    fun theLastTurnEndsWithRankingAdAndTheRoomPage() {
        val players = arrayListOf(player("u1", "Ana", czar = true), player("u2", "Bia", 8, true), player("u3", "Caio", 8, true))
        // Scores 1, 2, 1. Bia's round win makes them 1, 3, 1, so she wins the game.
        players[0].score = 1
        players[1].score = 2
        players[2].score = 1
        // The answered round is the last turn, so its pick ends the game.
        val controller = open(GameRoom("SALA12", 0, "Ana", 10, players, true, 3, 3, false, arrayListOf(lastAnswers("Ana", 3))))
        val game = controller.get()
        // The czar lets the 60 s run out: the first answer is picked and wins.
        looper.idleFor(Duration.ofSeconds(61))
        val room = room("SALA12")
        assertEquals(listOf(1, 3, 1), room.players.map { it.score })
        // Game over: the room is no longer started.
        assertFalse(room.started)
        assertTrue(text(game, R.id.txtMiddleMsg).endsWith("Bia"))
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.rcvRanking).visibility)
        val rows = rowTexts(game, R.id.rcvRanking, R.id.txtNickname)
        // The first ranking row is Bia, after a prefix.
        assertEquals("\uD83E\uDD47 Bia", rows[0].text.toString())
        // The game winner's line and every ranking row stand above the round-winner card, which
        // shows whole with its OK button.
        val winnerCard = game.findViewById<View>(R.id.cdvWinner)
        for (view in rows.map { it.parent as View } + game.findViewById<View>(R.id.txtMiddleMsg)) {
            assertTrue(bottom(view) <= top(winnerCard))
        }
        assertTrue(game.findViewById<View>(R.id.btnOk).isShown)
        assertTrue(bottom(winnerCard) <= game.window.decorView.height)

        // OK after the pause: the ad, then the room page for the next game.
        looper.idleFor(Duration.ofSeconds(21))
        // After the ad the pager is back on page 0, where Ana, the owner, sees start again.
        assertEquals(0, game.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.btnStart).visibility)

        game.onBackPressedDispatcher.onBackPressed()
        yes()
        assertTrue(game.isFinishing)
    }

    @Test
    fun backgroundShowsThePlayerAwayAndForegroundOnline() {
        open(GameRoom("SALA19", 0, "Bia", 10, arrayListOf(player("u2", "Bia"), player("u3", "Caio"), player("u1", "Ana"))))
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // RESUMED then CREATED moves the process to the background. Ana's row, index 2, must read
        // AWAY.
        process.currentState = Lifecycle.State.RESUMED
        process.currentState = Lifecycle.State.CREATED
        idle()
        assertEquals("AWAY", room("SALA19").players[2].status)
        process.currentState = Lifecycle.State.RESUMED
        idle()
        assertEquals("ONLINE", room("SALA19").players[2].status)
    }
}
