package billing

import android.os.Bundle
import android.os.Looper
import android.view.View
import app.listeners.BillingCallbacks
import app.listeners.PremiumScreen
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zze
import com.quatevio.cartasdocaos.App
import com.quatevio.cartasdocaos.PremiumActivity
import com.quatevio.cartasdocaos.R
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
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The premium screen and the billing client, over the store stand-in, from App's start. */
@RunWith(RobolectricTestRunner::class)
class BillingClientImplTest {
    private lateinit var screen: PremiumScreen

    /** Runs the main looper until the billing threads' answers have come back. */
    private fun idleUntil(done: () -> Boolean) {
        // Billing answers come from other threads, so the looper is pumped for up to 5000 ms. The
        // final assert then fails the test instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /**
     * Compares whole messages under the tag PremiumScreen, not substrings.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("PremiumScreen").any { it.msg == message }

    @Before
    fun started() {
        // The manager starts with App. Every test first waits until both products, monthly and
        // annual, are loaded.
        screen = App.getBillingManager()
        idleUntil { screen.productDetailsList.size == 2 }
    }

    @Test
    fun premiumScreenListsThePlansAndAPurchaseEndsCancelled() {
        assertTrue(logged("Status Premium: Não existe"))
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals("premium", activity.monthlyProduct!!.productId)
        assertEquals("premium_anual", activity.annualProduct!!.productId)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pgbMonthly).visibility)
        activity.findViewById<View>(R.id.cdvAnnual).performClick()
        idleUntil { logged("Cancelado") }
        assertTrue(activity.isFinishing)
        assertFalse(App.isPremium)
        assertFalse(screen.profile.getBoolean("PREMIUM", true))
    }

    @Test
    fun aPurchaseTheStoreReportsIsAcknowledgedAndStored() {
        val store = screen.billingClient.service
        store.reportPurchase(RuntimeEnvironment.getApplication(), "premium", "subs")
        idleUntil { screen.profile.getBoolean("PREMIUM", false) }
        assertTrue(App.isPremium)
        // 9 is the apiVersion argument to zzg, and "subs" asks for subscriptions.
        val held = store.zzg(9, "", "subs", null, null, Bundle()).getStringArrayList("INAPP_PURCHASE_DATA_LIST")!!
        assertTrue(Purchase(held[0]).isAcknowledged)
    }

    @Test
    fun aStoreThatDoesNotAnswerTimesOutAndAClientNotConnectedAnswersDisconnected() {
        val client = screen.billingClient
        val never = CountDownLatch(1)
        // zzg blocks forever, so only the client's own timeout can end the query.
        client.service = object : zze() {
            override fun zzg(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?,
                             unused: Bundle?, extras: Bundle?): Bundle {
                never.await()
                return super.zzg(apiVersion, packageName, type, continuationToken, unused, extras)
            }
        }
        // PREMIUM starts true, so the assert below shows the timeout clears it.
        screen.profile.edit().putBoolean("PREMIUM", true).apply()
        client.queryPurchasesAsync("subs", BillingCallbacks(screen))
        // Advances main-looper time by 30 s, past the client's wait for an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(screen.profile.getBoolean("PREMIUM", true))
        assertFalse(App.isPremium)

        val notConnected = BillingClientImpl(true, RuntimeEnvironment.getApplication(), BillingCallbacks(screen))
        // A client that never connected answers -1 at once, and "Erro" is logged later.
        assertEquals(-1, notConnected.launchBillingFlow(PurchaseParams()).responseCode)
        idleUntil { logged("Erro") }
    }
}
