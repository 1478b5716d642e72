package com.quatevio.cartasdocaos

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.firebase.FirebaseRefs
import app.listeners.MainMenuClickListener
import app.listeners.RoomCleanupListener
import app.listeners.VersionCheckListener
import com.quatevio.cartasdocaos.model.Player
import com.quatevio.cartasdocaos.model.User

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate; the listeners read it only after that.
     */
    lateinit var binding: Binding
    lateinit var profile: SharedPreferences
    var isProcessing = false

    /** The main menu's views that the listeners read. */
    class Binding(view: View) {
        val edtNickname: EditText = view.findViewById(R.id.edtNickname)
        val edtRoomCode: EditText = view.findViewById(R.id.edtRoomCode)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The views are looked up once, from the whole window, after setContentView.
        binding = Binding(window.decorView)
        profile = getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
        // Button n runs menu option n; the last one opens the premium screen.
        listOf(
            R.id.btnBeta, R.id.btnSettings, R.id.btnCreateRoom, R.id.btnJoinRoom, R.id.btnWhatsapp,
            R.id.btnTelegram, R.id.btnInstagram, R.id.btnMessenger, R.id.btnTwitter, R.id.btnShare,
            R.id.btnPremium
        ).forEachIndexed { option, id ->
            findViewById<View>(id).setOnClickListener(MainMenuClickListener(this, option))
        }
        // Both reads are one-shot, so each listener acts once per creation of the menu.
        FirebaseRefs.rootRef.child("version").addListenerForSingleValueEvent(VersionCheckListener(this))
        FirebaseRefs.rootRef.child("rooms").addListenerForSingleValueEvent(RoomCleanupListener(this))
    }

    fun openRoom(code: String) {
        // The flag is cleared so another room can be opened after coming back.
        isProcessing = false
        // The player is built from the nickname field as it is when the room opens.
        GameActivity.mainPlayer = createPlayer(this)
        startActivity(Intent(this, GameActivity::class.java).putExtra("roomCode", code))
    }

    companion object {
        @JvmField
        var user = User()

        /**
         * The nickname is trimmed, and the id is the uid stored at sign-in.
         */
        @JvmStatic
        fun createPlayer(activity: MainActivity) = Player(
            activity.profile.getString("USERID", "").toString(),
            activity.binding.edtNickname.text.toString().trim(),
            status = "ONLINE"
        )
    }
}
