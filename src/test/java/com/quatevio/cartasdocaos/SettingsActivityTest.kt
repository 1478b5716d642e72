package com.quatevio.cartasdocaos

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.quatevio.cartasdocaos.model.User
import com.quatevio.cartasdocaos.newcards.NewCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource.toDataSource
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * setup() runs create, start and resume, so views and the stored profile are ready when this
     * returns.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Idling the main looper runs work posted by the click before the test asserts on it.
     */
    private fun SettingsActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchesAreStoredAndMusicStartsAndStops() {
        val settings = open()
        settings.click(R.id.swtSoundEffects)
        // The default is true, so false proves the switch wrote false rather than leaving the key
        // unset.
        assertFalse(settings.profile.getBoolean("SOUND_EFFECTS", true))
        settings.click(R.id.swtMusic)
        assertFalse(settings.profile.getBoolean("MUSIC", true))
        // the host's player plays the music once it knows the file
        ShadowMediaPlayer.addMediaInfo(toDataSource("android.resource://${settings.packageName}/${R.raw.music}"), MediaInfo())
        settings.click(R.id.swtMusic)
        // The default here is false, so true proves the value was written.
        assertTrue(settings.profile.getBoolean("MUSIC", false))
        assertTrue(App.mediaPlayer!!.isPlaying)
        settings.click(R.id.swtMusic)
        // END is the state MediaPlayer reaches after release(), so turning music off releases the
        // shared player rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(App.mediaPlayer).state)
        // a screen opened later shows the stored values
        assertFalse(open().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swtSoundEffects).isChecked)
    }

    @Test
    fun newCardsAreForPremiumOrAdminOnly() {
        MainActivity.user = User("u1", "Ana")
        val settings = open()
        settings.click(R.id.btnNewCards)
        // A user without admin is sent to the premium screen with a toast, not to new cards.
        assertEquals(PremiumActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals("Essa função está disponível apenas para membros Premium", ShadowToast.getTextOfLatestToast())
        MainActivity.user = User("u2", "Bia", admin = true)
        settings.click(R.id.btnNewCards)
        assertEquals(NewCardsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutForgetsTheUserAndReturnsToLogin() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null))
        MainActivity.user = User("u1", "Ana")
        val settings = open()
        // The id is stored after the screen opens, so only logout can be what removes it.
        settings.profile.edit().putString("USERID", "u1").apply()
        settings.click(R.id.btnLogout)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Google's sign-out answers from its own background thread.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (FirebaseAuth.getInstance().currentUser == null) break
            Thread.sleep(50)
        }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Logout leaves an empty User in place of the signed-in one.
        assertEquals(User(), MainActivity.user)
        assertNull(settings.getSharedPreferences("PROFILE", Context.MODE_PRIVATE).getString("USERID", null))
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
    }
}
