/*
 * Gathers shared helpers around one Firebase Realtime Database root reference: card suggestions,
 * server time, ads, sound, immersive mode and text sharing. Each card suggestion call reads its
 * list node once, rebuilds the list without the chosen card, writes the whole list back and then
 * asks SuggestedCardsFragment to reload. writeServerTime chains a write of the server timestamp to
 * a single read, which LongValueListener handles. randomNumber also sets how many draws
 * UniqueKeyListener makes for a game key. The other helpers act directly on the Activity, Context
 * or Window passed in and keep no state of their own.
 */
package app.firebase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import com.quatevio.cartasdocaos.App
import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.WhiteCard
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import app.cards.SuggestedCardsFragment
import app.ui.util.CardViewUtils

class FirebaseRefs {

    companion object FirebaseRefsAccessor {
        /**
         * Obtained once, when the companion is initialized; every database path used here is built
         * from it.
         */
        @JvmField
        val rootRef: DatabaseReference = FirebaseDatabase.getInstance().reference

        @JvmStatic
        fun showInterstitialAd(activity: Activity){

            // Shows only when GameActivity holds a loaded ad and the user is not ad-free;
            // otherwise it only logs.
            if (GameActivity.interstitialAd != null && !App.isAdFree) {
                GameActivity.interstitialAd?.show(activity)
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }

        @JvmStatic
        fun randomNumber(): Int {
            val millis: String = System.currentTimeMillis()
                .toString()
            // The last three digits of the current epoch milliseconds, from 000 to 999.
            var tail = millis.substring(millis.length - 3, millis.length)
            var randomNumber = tail.toInt()

            // Values above 300 are halved with integer division, and 0 or 1 become 2 or 3, so the
            // result lies in 2..499. For example, millis ending in 742 give 371, and millis ending
            // in 001 give 3.
            if(randomNumber > 300) {
                randomNumber /= 2;
            } else if (randomNumber <= 1){
                randomNumber += 2;
            }

            return randomNumber
        }

        /**
         * Example: size 10, turn 3, length 50 gives 50 - 2 * 10 = 30.
         */
        @JvmStatic
        fun computeIndex(size: Int, turn: Int, length: Int) = length - (turn - 1) * size
        
        /**
         * The id after the highest one stored under the node read: with cards 0, 1 and 3 stored
         * (2 deleted) it gives 4, so no stored card is written over.
         */
        @JvmStatic
        fun nextCardId(dataSnapshot: DataSnapshot) = dataSnapshot.children.maxOfOrNull { it.key!!.toInt() + 1 } ?: 0

        @JvmStatic
        fun writeServerTime(action: (Long) -> Unit) {
            // The server replaces TIMESTAMP with its own clock in millis. Once the write finishes,
            // the action receives that time, read back once.
            rootRef.child("serverTime").setValue(ServerValue.TIMESTAMP).addOnCompleteListener{
                rootRef.child("serverTime").addListenerForSingleValueEvent(LongValueListener(action))
            }
        }

        @JvmStatic
        fun hideSystemUi(window: Window) {
            // On Android R and later nothing is set; only older versions get the legacy visibility
            // flags.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // The LAYOUT flags lay content out as if the bars were already hidden, so it
                // doesn't jump. IMMERSIVE_STICKY lets a swipe show the bars briefly before they
                // hide again.
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }

        }

        @JvmStatic
        fun playSound(context: Context, soundResId: Int) {
            val sharedPref =
                context.getSharedPreferences(
                "PROFILE",
                Context.MODE_PRIVATE
            )

            // Sound plays unless the PROFILE preferences store false under SOUND_EFFECTS.
            if (sharedPref.getBoolean("SOUND_EFFECTS", true)) {
                // soundResId is the raw resource id of the sound.
                Log.d("LOG/TEST/PlaySound", "play sound")
                // Each call creates a new MediaPlayer, and the completion listener releases it
                // once playback ends.
                val sound = MediaPlayer.create(context, soundResId)
                sound.start()
                sound.setOnCompletionListener(MediaPlayer.OnCompletionListener { it.release() })
            }

        }

        /**
         * Reads the list once, then rewrites it without any card whose question equals card's.
         */
        @JvmStatic
        fun suggestBlackCard(card: BlackCard){
            //listener single Value
            val listener =  object : ValueEventListener {

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    var blackCardList : ArrayList<BlackCard> = ArrayList<BlackCard>()
                    var cardObject: BlackCard?
                    for (snapshot in dataSnapshot.children) {

                        // BlackCardType tells the SDK the generic target type, so each child is
                        // deserialized into a BlackCard.
                        cardObject = snapshot.getValue(BlackCardType())

                        // Every card whose question matches is dropped, so repeated copies of that
                        // question all go.
                        if(cardObject != null && cardObject.question != card.question){
                            blackCardList.add(cardObject)
                        }
                    }

                    // Writing an ArrayList stores the children under keys 0 to n-1, so removing a
                    // card renumbers the cards after it.
                    rootRef.child("suggestedBlackCards").setValue(blackCardList)
                    // The reload is requested as soon as setValue is issued, without waiting for
                    // the write to complete.
                    SuggestedCardsFragment.loadSuggestedCards()
                }

                // A cancelled read writes nothing and triggers no reload.
                override fun onCancelled(databaseError: DatabaseError) {
                }

            }

            rootRef.child("suggestedBlackCards").addListenerForSingleValueEvent(listener)
        }

        @JvmStatic
        fun suggestWhiteCard(card: WhiteCard){
            //listener single Value
            val listener =  object : ValueEventListener {

                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    var whiteCardList : ArrayList<WhiteCard> = ArrayList<WhiteCard>()
                    var cardObject: WhiteCard?
                    for (snapshot in dataSnapshot.children) {

                        cardObject = snapshot.getValue(WhiteCardType())

                        // Same filtering as suggestBlackCard, but cards are matched by answer
                        // instead of question.
                        if(cardObject != null && cardObject.answer != card.answer){
                            whiteCardList.add(cardObject)
                        }
                    }

                    rootRef.child("suggestedWhiteCards").setValue(whiteCardList)
                    SuggestedCardsFragment.loadSuggestedCards()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }

            }

            rootRef.child("suggestedWhiteCards").addListenerForSingleValueEvent(listener)
        }

        //ShareApp Methods
        @JvmStatic
        fun shareText(context: Context, appName: String, msg: String) {
            //Share text to a specific app:
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"

            // With an empty appName no package is set, so any app that handles plain text can
            // receive the intent.
            if (appName.isNotEmpty()) {
                sendIntent.setPackage(appName)
            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
            try {
                context.startActivity(sendIntent)
            } catch (ex: android.content.ActivityNotFoundException) {
                // Telegram gets a second attempt under its alternate package name before the toast
                // appears.
                if(appName == "org.telegram.messenger") {
                    sendIntent.setPackage("org.telegram.messenger.web")
                    try{
                        context.startActivity(sendIntent)
                    } catch (ex: android.content.ActivityNotFoundException) {
                        // The toast tells the user that the chosen app isn't installed on this
                        // device.
                        CardViewUtils.showToast(context, "O aplicativo escolhido não está instalado nesse dispositivo")
                    }
                } else {
                    CardViewUtils.showToast(context, "O aplicativo escolhido não está instalado nesse dispositivo")
                }
            }

        }


        /**
         * These are typed readers for snapshot.getValue, needed to deserialize into the card model
         * classes.
         */
        class BlackCardType : GenericTypeIndicator<BlackCard>()

        class WhiteCardType : GenericTypeIndicator<WhiteCard>()

    }
}
