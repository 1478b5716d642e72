package com.quatevio.cartasdocaos.newcards

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quatevio.cartasdocaos.App
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.SettingsActivity
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.User
import com.quatevio.cartasdocaos.model.WhiteCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewCardsActivityTest {
    /**
     * Tests in this process share one tree, so each test starts by emptying it.
     */
    private val db = FirebaseDatabase.getInstance().reference
    private lateinit var controller: ActivityController<NewCardsActivity>
    private lateinit var activity: NewCardsActivity

    @Before
    fun clear() {
        db.setValue(null)
        // These flags live on the companion and outlive an activity, so they are reset before each
        // test.
        NewCardsActivity.isSpaceCard = false
        NewCardsActivity.isCapitalized = false
    }

    /** Settings opens the new-cards screen for a premium user or an admin. */
    private fun open(admin: Boolean = false) {
        MainActivity.user = User("u1", "Ana", admin = admin)
        // A user who is not an admin gets premium instead, so both ways through the check in
        // Settings reach the screen.
        App.isPremium = !admin
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btnNewCards).performClick()
        // The new-cards screen is started with the very intent that Settings built.
        val intent = shadowOf(settings).nextStartedActivity
        controller = Robolectric.buildActivity(NewCardsActivity::class.java, intent).setup()
        activity = controller.get()
        // Idling delivers the first database reads before any test looks at the screen.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun select(id: Int, position: Int) = view<Spinner>(id).setSelection(position)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun answerDialog(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    /** Opens the dialog of the first card in a suggestion list and presses one of its buttons. */
    private fun firstSuggestion(list: Int, card: Int, button: Int) {
        // getChildAt(0) is the first laid-out row, so the list must already be filled and laid
        // out.
        view<RecyclerView>(list).getChildAt(0).findViewById<View>(card).performClick()
        answerDialog(button)
    }

    private fun snap(path: String): DataSnapshot {
        lateinit var snapshot: DataSnapshot
        // A single-value read is delivered only when the looper idles. If onCancelled fires
        // instead, reading the lateinit throws.
        db.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { snapshot = s }
            override fun onCancelled(e: DatabaseError) {}
        })
        idle()
        return snapshot
    }

    /**
     * Children come back ordered by key, so the lists compare in id order.
     */
    private fun blackCards(path: String) = snap(path).children.map { it.getValue(BlackCard::class.java) }
    private fun whiteCards(path: String) = snap(path).children.map { it.getValue(WhiteCard::class.java) }

    @Test
    fun blackCardWithBlankAndTypeIsSuggested() {
        // Card 0 was taken out of the suggestions.
        db.child("suggestedBlackCards/1").setValue(BlackCard(1, "Quem sou eu?"))
        open()
        click(R.id.cdvNewBlackCard)
        type(R.id.edtTextBlackCard1, "Eu gosto de")
        click(R.id.chbSpaceCard)
        type(R.id.edtTextBlackCard2, "com  pão")
        click(R.id.btnNext)
        select(R.id.spnAnswerType, 2)
        click(R.id.btnNext)
        // The two parts are joined around "_____", the double space is collapsed and a period is
        // added.
        assertEquals("Eu gosto de _____ com pão.", text(R.id.txtBlackCard))
        assertEquals("Do gato", text(R.id.txtWhiteCard1))

        click(R.id.btnSuggest)
        // Here the negative button is the one that sends the card.
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        // The new id is 2, one past the highest key 1, and not the count of one existing card.
        assertEquals(listOf(BlackCard(1, "Quem sou eu?"), BlackCard(2, "Eu gosto de _____ com pão.", 2)), blackCards("suggestedBlackCards"))
        assertEquals(null, snap("blackCards").value)
        assertEquals("Sugestão enviada com sucesso!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whiteCardWithItsFiveFormsGoesIntoTheDeckForAnAdmin() {
        db.child("whiteCards/0").setValue(WhiteCard(0, 0, "Pato"))
        open(admin = true)
        click(R.id.cdvNewWhiteCard)
        // The surrounding spaces are trimmed, and spinner position 1 becomes category 1.
        type(R.id.edtTextWhiteCard, " Gato ")
        select(R.id.spnCategory, 1)
        click(R.id.btnNext)
        click(R.id.btnNext)
        assertEquals("Do gato", text(R.id.txtWhiteCard3))

        click(R.id.btnSuggest)
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        // An admin's card goes straight into the deck with id 1, after key 0. Its forms are
        // lower-cased because the capital box was left unticked.
        assertEquals(WhiteCard(1, 1, "Gato", "O gato", "Do gato", "No gato", "O seu gato"),
            snap("whiteCards/1").getValue(WhiteCard::class.java))
        assertEquals(null, snap("suggestedWhiteCards").value)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adminApprovesRejectsAndEditsSuggestions() {
        // Card 0 of each deck was deleted: the approved cards come after the highest ids.
        db.child("blackCards/1").setValue(BlackCard(1, "Já tenho."))
        db.child("whiteCards/1").setValue(WhiteCard(1, 0, "Pato"))
        // A list is stored under keys 0, 1 and 2.
        db.child("suggestedBlackCards").setValue(listOf(BlackCard(0, "Quem sou eu?"), BlackCard(1, "Eu odeio _____."), BlackCard(2, "Por quê?")))
        db.child("suggestedWhiteCards").setValue(listOf(WhiteCard(0, 1, "Gato"), WhiteCard(1, 0, "Rato"), WhiteCard(2, 2, "Correr")))
        open(admin = true)
        assertEquals(View.VISIBLE, view<View>(R.id.btnSuggestedCards).visibility)
        click(R.id.btnSuggestedCards)
        assertEquals(View.GONE, view<View>(R.id.pgbLists).visibility)

        // Positive approves "Quem sou eu?" into the deck as id 2. Negative then rejects the new
        // first entry, "Eu odeio _____.", leaving only "Por quê?".
        firstSuggestion(R.id.rcvSuggestedBlackCards, R.id.cdvNewBlackCard, DialogInterface.BUTTON_POSITIVE)
        firstSuggestion(R.id.rcvSuggestedBlackCards, R.id.cdvNewBlackCard, DialogInterface.BUTTON_NEGATIVE)
        firstSuggestion(R.id.rcvSuggestedWhiteCards, R.id.cdvNewWhiteCard, DialogInterface.BUTTON_POSITIVE)
        firstSuggestion(R.id.rcvSuggestedWhiteCards, R.id.cdvNewWhiteCard, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf(BlackCard(1, "Já tenho."), BlackCard(2, "Quem sou eu?")), blackCards("blackCards"))
        assertEquals(listOf(BlackCard(2, "Por quê?")), blackCards("suggestedBlackCards"))
        assertEquals(listOf(WhiteCard(1, 0, "Pato"), WhiteCard(2, 1, "Gato")), whiteCards("whiteCards"))
        assertEquals(listOf(WhiteCard(2, 2, "Correr")), whiteCards("suggestedWhiteCards"))

        // Editing opens the card in the first step
        firstSuggestion(R.id.rcvSuggestedBlackCards, R.id.cdvNewBlackCard, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Por quê?", text(R.id.edtTextBlackCard1))
        // Going back and reopening the list is needed before the white suggestions can be reached
        // again.
        click(R.id.btnPrevious)
        click(R.id.btnSuggestedCards)
        firstSuggestion(R.id.rcvSuggestedWhiteCards, R.id.cdvNewWhiteCard, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Correr", text(R.id.edtTextWhiteCard))
        // The stored category 2 is put back into the spinner.
        assertEquals(2, view<Spinner>(R.id.spnCategory).selectedItemPosition)
    }

    @Test
    fun aDraftOutlivesLeavingTheAppAndARecreatedScreen() {
        open()
        click(R.id.cdvNewBlackCard)
        type(R.id.edtTextBlackCard1, "Quem sou eu?")
        click(R.id.btnNext)
        // A full trip to the background and back, then a recreate. The controller hands out a new
        // instance, so activity must be fetched again.
        controller.pause().stop().restart().start().resume()
        controller.recreate()
        activity = controller.get()
        idle()
        // Only the restored step shows, and it goes on with the draft.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        click(R.id.btnNext)
        assertEquals("Quem sou eu?", text(R.id.txtBlackCard))
    }

    @Test
    fun nextNeedsTextThatIsNotOnlySpaces() {
        open()
        click(R.id.cdvNewBlackCard)
        val next = view<View>(R.id.btnNext)
        // Next stays disabled until there is text that is not only spaces. With the blank ticked,
        // both parts must have text.
        assertFalse(next.isEnabled)
        type(R.id.edtTextBlackCard1, "   ")
        assertFalse(next.isEnabled)
        click(R.id.chbSpaceCard)
        assertFalse(next.isEnabled)
        type(R.id.edtTextBlackCard2, "com pão")
        assertTrue(next.isEnabled)
        // Without the blank only the first part counts
        click(R.id.chbSpaceCard)
        assertFalse(next.isEnabled)
    }

    @Test
    fun questionEndsWithAPeriodUnlessItHasPunctuation() {
        open()
        click(R.id.cdvNewBlackCard)
        // A period is added only when the question does not already end in "?" or "!".
        for ((typed, question) in listOf("Quem sou eu" to "Quem sou eu.", "Quem sou eu?" to "Quem sou eu?", "Que dia!" to "Que dia!")) {
            type(R.id.edtTextBlackCard1, typed)
            click(R.id.btnNext)
            assertEquals(question, NewCardsActivity.blackCard.question)
            click(R.id.btnPrevious)
        }
        type(R.id.edtTextBlackCard1, "Eu gosto de")
        click(R.id.chbSpaceCard)
        // An empty second part leaves the blank at the end, followed by the period.
        type(R.id.edtTextBlackCard2, "")
        click(R.id.btnNext)
        assertEquals("Eu gosto de _____.", NewCardsActivity.blackCard.question)
    }

    @Test
    fun prefixKeepsTheCapitalOnlyWhenAsked() {
        open()
        click(R.id.cdvNewWhiteCard)
        type(R.id.edtTextWhiteCard, "Brasil")
        click(R.id.chbIsCapitalized)
        click(R.id.btnNext)
        // "-" leaves the answer alone
        select(R.id.spnPreposition2, 6)
        click(R.id.btnNext)
        // The ticked capital box keeps "Brasil" upper-case after each prefix.
        assertEquals(listOf("Brasil", "Do Brasil", "No Brasil", "O seu Brasil"),
            listOf(R.id.txtWhiteCard2, R.id.txtWhiteCard3, R.id.txtWhiteCard4, R.id.txtWhiteCard5).map { text(it) })
    }
}
