package com.quatevio.cartasdocaos

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.firebase.FirebaseRefs
import app.listeners.DialogActionListener
import app.listeners.DialogButtonListener
import app.listeners.FullScreenAdCallback
import app.listeners.RoomFragment
import app.ui.list.RoomPagerAdapter
import app.ui.util.CardViewUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.GameRoom
import com.quatevio.cartasdocaos.model.Player
import com.quatevio.cartasdocaos.model.WhiteCard

/**
 * A room opened by code (extra "roomCode"): page 0 is the room, page 1 the game. The companion
 * holds the room and the player that both pages and their listeners share.
 */
class GameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        // The code is kept in the companion, where saveRoom and initGame read it.
        roomId = intent.getStringExtra("roomCode").toString()
        // The whole decks are read once; the room's piles are refilled from them.
        FirebaseRefs.rootRef.child("blackCards")
            .addListenerForSingleValueEvent(DeckListener(blackDeck, BlackCard::class.java))
        FirebaseRefs.rootRef.child("whiteCards")
            .addListenerForSingleValueEvent(DeckListener(whiteDeck, WhiteCard::class.java))
        pager = findViewById(R.id.viewPager)
        // Both pages stay alive, so each follows the room from the start.
        pager!!.offscreenPageLimit = 1
        // The adapter gets the room code, so both pages follow the same room.
        pager!!.adapter = RoomPagerAdapter(this, roomId)
        // The ad is loaded up front so it can be ready when a game ends.
        loadInterstitialAd(this)
        // The callback is enabled from the start, so every back press shows the dialog. Only Yes
        // leaves the room.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val dialog = AlertDialog.Builder(this@GameActivity)
                    .setTitle(R.string.text_title_exit_room)
                    .setMessage(R.string.text_msg_exit_room)
                    .setPositiveButton(R.string.text_yes, DialogActionListener(this@GameActivity, 0))
                    .setNegativeButton(R.string.text_no, DialogButtonListener.GAME_EXIT_DIALOG)
                    .create()
                CardViewUtils.showDialog(dialog, this@GameActivity)
            }
        })
    }

    override fun onDestroy() {
        // The pager is cleared only if it belongs to this activity. A pager set meanwhile by a
        // newer GameActivity is kept.
        if (pager?.context === this) pager = null
        super.onDestroy()
    }

    /** Replaces the deck's cards with the ones stored under the node read. */
    private class DeckListener<T>(val deck: ArrayList<T>, val type: Class<T>) :
        ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Clearing first makes a repeated read replace the deck instead of appending to it.
            deck.clear()
            // A child with no value gives null and is skipped.
            for (card in snapshot.children) deck.add(card.getValue(type) ?: continue)
        }

        /**
         * A cancelled read leaves the deck as it was, possibly empty, and the refills copy that.
         */
        override fun onCancelled(error: DatabaseError) {
        }
    }

    companion object {
        const val TAG = "GameActivity"

        /** The room as last read or changed here; saveRoom writes it back whole. */
        @JvmField
        var gameRoom = GameRoom()

        /** This device's player; null once the room is left. */
        @JvmField
        var mainPlayer: Player? = null

        @JvmField
        var roomId = ""

        /** Hand swaps left in this turn. */
        @JvmField
        var discardCount = 0

        /**
         * Null until an ad loads, and again after a failed load.
         */
        var interstitialAd: InterstitialAd? = null

        /** Scores show in the room's player list once a game has rounds. */
        var showScores = false

        var czarNickname = ""

        /**
         * Kept in the companion so static calls can switch pages; onDestroy clears it.
         */
        private var pager: ViewPager2? = null
        /**
         * The whole decks, filled by DeckListener; the refills copy from these lists.
         */
        private val blackDeck = ArrayList<BlackCard>()
        private val whiteDeck = ArrayList<WhiteCard>()

        /**
         * The owner is matched by nickname, not by id, and no player means not the owner.
         */
        @JvmStatic
        fun isRoomOwner() = mainPlayer != null && mainPlayer!!.nickname == gameRoom.owner

        /** Players who were not czar yet in this turn; a player who left is not counted. */
        fun eligibleCzars() =
            gameRoom.players.filterTo(ArrayList()) { !it.cardCzar && it.status != "OFFLINE" }

        /** Players still waiting for their round as czar in this turn. */
        val pendingPlayers: ArrayList<Player>
            get() = eligibleCzars()

        /** Players in the game: everyone in the room but those who left. */
        fun playerCount() = gameRoom.players.count { it.status != "OFFLINE" }

        /**
         * Blank until updateRoundCzar names a czar; initGame blanks it again.
         */
        fun roundCzar() = czarNickname

        fun updateRoundCzar(nickname: String) {
            czarNickname = nickname
        }

        /** A new game screen starts from an empty room of this code, with no swap granted yet. */
        fun initGame() {
            // Every other field keeps its default, so both piles start empty until refilled.
            gameRoom = GameRoom(roomId)
            discardCount = 0
            czarNickname = ""
        }

        /** The black pile becomes the whole deck, shuffled. */
        @JvmStatic
        fun refillBlackCards() {
            // The room gets its own copy, so shuffling and drawing never change the full deck. If
            // the deck read has not finished, the pile is empty.
            gameRoom.pileBlackCards = ArrayList(blackDeck).apply { shuffle() }
        }

        /** The white pile becomes the whole deck, shuffled. */
        @JvmStatic
        fun refillWhiteCards() {
            gameRoom.pileWhiteCards = ArrayList(whiteDeck).apply { shuffle() }
        }

        @JvmStatic
        fun saveRoom() {
            // setValue replaces the whole room node, so anything another device wrote since the
            // last read is overwritten.
            FirebaseRefs.rootRef.child("rooms").child(roomId).setValue(gameRoom)
        }

        /** Saves the game just started and shows the game page. */
        @JvmStatic
        fun startRound() {
            saveRoom()
            // With no pager, the room is still saved but no page changes.
            pager?.currentItem = 1
        }

        /**
         * After the end-of-game ad, shown or not: the room page comes back for the next game and a
         * new ad is loaded for its end.
         */
        fun continueAfterAd() {
            // Both steps do nothing once the pager is gone.
            pager?.currentItem = 0
            pager?.let { loadInterstitialAd(it.context) }
        }

        /** Yes in the back-press dialog leaves the room, as the room page's leave button does. */
        @JvmStatic
        fun handleDialogClick(activity: GameActivity, dialog: DialogInterface, which: Int) {
            // Fragments are marked before finish(), so each RoomFragment already sees isClosing
            // when it is torn down.
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is RoomFragment) fragment.isClosing = true
            }
            activity.finish()
        }

        private fun loadInterstitialAd(context: Context) {
            InterstitialAd.load(
                context, context.getString(R.string.interstitial_ad_unit_id),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // The callback is set before the ad is stored, so any ad taken from
                        // interstitialAd has it.
                        ad.fullScreenContentCallback = FullScreenAdCallback()
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failed load also drops any earlier ad.
                        interstitialAd = null
                    }
                })
        }
    }
}
