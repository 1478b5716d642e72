package com.quatevio.cartasdocaos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.quatevio.cartasdocaos.model.GameRoom
import com.quatevio.cartasdocaos.model.Player
import com.quatevio.cartasdocaos.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** From the launcher to the main menu, rooms created and joined, and the how-to-play screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private val db = FirebaseDatabase.getInstance().reference
    private val context: Context = RuntimeEnvironment.getApplication()
    private val profile = context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Before
    fun reset() {
        restoreShippedData()
        // Every test starts signed out.
        FirebaseAuth.getInstance().signOut()
        // Rooms use USERID u1 for this device unless sign-in replaces it.
        profile.edit().clear().putString("USERID", "u1").apply()
        idle()
    }

    @Test
    fun warningAcceptStoresFlagAndGoesToLogin() {
        val warning = Robolectric.buildActivity(WarningActivity::class.java).setup().get()
        warning.findViewById<View>(R.id.btnStore).performClick()
        // The store button opens a view intent before anything is accepted.
        assertEquals(Intent.ACTION_VIEW, nextStarted(warning).action)
        warning.findViewById<View>(R.id.btnAccept).performClick()
        assertTrue(profile.getBoolean("ACCEPTED", false))
        assertEquals(LoginActivity::class.java.name, nextStarted(warning).component!!.className)
        assertTrue(warning.isFinishing)
        // Once accepted, the launcher goes straight on.
        val again = Robolectric.buildActivity(WarningActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted(again).component!!.className)
    }

    private fun signIn(token: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnSignIn).performClick()
        // The sign-in request is taken as started-for-result. nextStarted then drains it, so later
        // checks see only what follows.
        val request = shadowOf(login).nextStartedActivityForResult
        nextStarted(login)
        // An account carrying the given ID token, fed back below as a successful sign-in result.
        val account = GoogleSignInAccount.zaa("g1", token, "a@b.c", "Ana", null, null, null, 0L, "g1", emptySet<com.google.android.gms.common.api.Scope>())
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, data)
        idle()
        return login
    }

    @Test
    fun signInReadsTheUserRecordAndOpensTheMenu() {
        // The token is three dot-separated parts. The middle one, Base64url JSON with sub
        // "admin7", gives USERID admin7.
        val claims = Base64.getUrlEncoder().encodeToString("""{"sub":"admin7"}""".toByteArray())
        // A users record with admin true makes MainActivity.user an admin.
        db.child("users").child("admin7").setValue(User("admin7", "Ana", 0L, true))
        val login = signIn("h.$claims.s")
        assertEquals("admin7", profile.getString("USERID", ""))
        assertTrue(MainActivity.user.admin)
        assertEquals(MainActivity::class.java.name, nextStarted(login).component!!.className)
    }

    @Test
    fun failedSignInShowsTheMessage() {
        // "%%%" is not valid Base64url, so the claims cannot be read and no activity starts.
        val login = signIn("h.%%%.s")
        assertEquals("Houve um erro ao tentar logar, tente novamente", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(login))
    }

    @Test
    fun aNewPlayerGoesFromTheLauncherToAFirstRoundDealtFromTheShippedDecks() {
        // Clears USERID and ACCEPTED, so this runs as a first launch.
        profile.edit().clear().apply()
        val warning = Robolectric.buildActivity(WarningActivity::class.java).setup().get()
        warning.findViewById<View>(R.id.btnAccept).performClick()
        val claims = Base64.getUrlEncoder().encodeToString("""{"sub":"u1"}""".toByteArray())
        val main = menu("Ana", nextStarted(signIn("h.$claims.s")))
        main.findViewById<View>(R.id.btnCreateRoom).performClick()
        idle()
        val opened = nextStarted(main)
        val code = opened.getStringExtra("roomCode")!!
        // Two others join at indexes 1 and 2, giving the three players start needs.
        db.child("rooms/$code/players/1").setValue(Player("u2", "Bia"))
        db.child("rooms/$code/players/2").setValue(Player("u3", "Caio"))
        val game = Robolectric.buildActivity(GameActivity::class.java, opened).setup().get()
        idle()
        game.findViewById<View>(R.id.btnStart).performClick()
        idle()
        game.findViewById<View>(R.id.btn_start_first_turn).performClick()
        idle()

        val room = readRoom(code)!!
        val deck = { name: String, field: String -> (shippedData[name] as List<*>).map { (it as Map<*, *>)[field] } }
        assertTrue(room.rounds[0].blackCard.question in deck("blackCards", "question"))
        // Both non-czar players hold 9 cards, all drawn from the shipped white deck.
        val hands = room.players.filter { it.nickname != room.rounds[0].cardCzar }.map { it.whiteCards }
        assertEquals(listOf(9, 9), hands.map { it.size })
        assertTrue(deck("whiteCards", "answer").containsAll(hands.flatten().map { it.answer }))
    }

    private fun menu(nickname: String, intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        main.binding.edtNickname.setText(nickname)
        // Robolectric keeps the focused view apart from the view tree.
        shadowOf(main).setCurrentFocus(main.binding.edtNickname)
        return main
    }

    @Test
    fun createRoomWritesTheRoomAndOpensIt() {
        // A nickname of spaces counts as empty: the field shows an error and isProcessing stays
        // false.
        val empty = menu("  ")
        empty.findViewById<View>(R.id.btnCreateRoom).performClick()
        assertEquals(empty.getString(R.string.text_enter_nickname), empty.binding.edtNickname.error)
        assertFalse(empty.isProcessing)

        // Surrounding spaces are trimmed, so the owner is "Ana".
        val main = menu(" Ana ")
        main.findViewById<View>(R.id.btnCreateRoom).performClick()
        idle()
        val opened = nextStarted(main)
        assertEquals(GameActivity::class.java.name, opened.component!!.className)
        val code = opened.getStringExtra("roomCode")!!
        val room = readRoom(code)!!
        // Room codes are 6 characters.
        assertEquals(6, code.length)
        assertEquals("Ana", room.owner)
        assertEquals(listOf("u1"), room.players.map { it.id })
        assertEquals("Ana", room.players[0].nickname)
    }

    private fun readRoom(code: String): GameRoom? {
        var room: GameRoom? = null
        db.child("rooms").child(code).addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                room = snapshot.getValue(GameRoom::class.java)
            }

            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        idle()
        return room
    }

    private fun join(code: String, nickname: String): MainActivity {
        val main = menu(nickname)
        main.binding.edtRoomCode.setText(code)
        main.findViewById<View>(R.id.btnJoinRoom).performClick()
        idle()
        return main
    }

    @Test
    fun joinRefusalsAndAGoodJoin() {
        val others = arrayListOf(Player("u2", "Bia"), Player("u3", "Caio"))
        val now = System.currentTimeMillis()
        db.child("rooms").child("OPENRM").setValue(GameRoom("OPENRM", now, "Bia", 10, others))
        db.child("rooms").child("STARTD").setValue(GameRoom("STARTD", now, "Bia", 10, others, true))
        db.child("rooms").child("FULLRM").setValue(GameRoom("FULLRM", now, "Bia", 2, others))
        idle()

        join("NOROOM", "Ana")
        assertEquals(context.getString(R.string.text_msg_room_does_not_exist), ShadowToast.getTextOfLatestToast())
        // Bia is in the room already, so her nickname is refused.
        join("OPENRM", "Bia")
        assertEquals(context.getString(R.string.text_msg_used_nickname), ShadowToast.getTextOfLatestToast())
        join("STARTD", "Ana")
        assertEquals(context.getString(R.string.text_msg_started_game), ShadowToast.getTextOfLatestToast())
        join("FULLRM", "Ana")
        assertEquals(context.getString(R.string.text_msg_room_is_full), ShadowToast.getTextOfLatestToast())
        // The refused join leaves the full room's two players as they were.
        assertEquals(2, readRoom("FULLRM")!!.players.size)
        // Part of a code is no code.
        join("OPEN", "Ana")
        assertEquals(context.getString(R.string.text_msg_room_does_not_exist), ShadowToast.getTextOfLatestToast())

        // The lower-case code finds OPENRM and adds Ana after Bia and Caio.
        val main = join("openrm", "Ana")
        assertEquals("OPENRM", nextStarted(main).getStringExtra("roomCode"))
        assertEquals(listOf("Bia", "Caio", "Ana"), readRoom("OPENRM")!!.players.map { it.nickname })
    }

    @Test
    fun shareToAMissingAppSaysSo() {
        // With checkActivities, a start no app can handle fails, and the share button shows that
        // as a toast.
        shadowOf(context as android.app.Application).checkActivities(true)
        val main = menu("Ana")
        main.findViewById<View>(R.id.btnWhatsapp).performClick()
        assertEquals("O aplicativo escolhido não está instalado nesse dispositivo", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.btnBeta).performClick()
        assertEquals(context.getString(R.string.text_warning_beta), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun versionAbove21AsksForAnUpdate() {
        // The shipped version value raises no dialog.
        menu("Ana")
        assertNull(ShadowAlertDialog.getLatestDialog())
        // No version stored: no dialog either.
        db.child("version").setValue(null)
        menu("Ana")
        assertNull(ShadowAlertDialog.getLatestDialog())
        // 22 is above 21, so the update dialog shows.
        db.child("version").setValue(22)
        menu("Ana")
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun staleRoomsAreDeletedAndFreshOnesKept() {
        val now = System.currentTimeMillis()
        // Twenty minutes old is stale and deleted; one minute old is kept.
        db.child("rooms").child("OLDRMX").setValue(GameRoom("OLDRMX", now - 20 * 60_000L))
        db.child("rooms").child("NEWRMX").setValue(GameRoom("NEWRMX", now - 60_000L))
        idle()
        menu("Ana")
        idle()
        assertNull(readRoom("OLDRMX"))
        assertNotNull(readRoom("NEWRMX"))
    }

    @Test
    fun howToPlayBackCloses() {
        val screen = Robolectric.buildActivity(HowToPlayActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(screen.isFinishing)
    }
}
