package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlersTest {
    private val looper = Looper.getMainLooper()

    /**
     * sendMessage marks the message with the handler's async flag, so isAsynchronous reports how
     * the handler was built.
     */
    private fun sendsAsync(handler: Handler) =
        Message.obtain(handler) {}.also { handler.sendMessage(it) }.isAsynchronous

    @Test
    fun syncAsyncAndPreP() {
        assertFalse(sendsAsync(MainThreadHandlers.createHandler(looper, false)))
        assertTrue(sendsAsync(MainThreadHandlers.createHandler(looper, true)))
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is static, so it is restored in finally. Otherwise later tests would keep
        // running as O.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.O)
        try {
            // Before P the hidden (Looper, Callback, boolean) constructor makes it asynchronous.
            assertTrue(sendsAsync(MainThreadHandlers.createHandler(looper, true)))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun dispatcherPostsAndDelaysOnLooper() {
        val steps = mutableListOf<String>()
        val dispatcher = HandlerBackedDispatcher(MainThreadHandlers.createHandler(looper, true), "main", false)
        CoroutineScope(dispatcher).launch {
            steps += "start"
            delay(100)
            steps += "end"
        }
        // launch only posts to the handler, so nothing runs before the looper idles.
        assertEquals(emptyList<String>(), steps)
        shadowOf(looper).idle()
        assertEquals(listOf("start"), steps)
        // The 100 ms delay is a delayed message; only advancing the looper clock by 100 ms
        // releases it.
        shadowOf(looper).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("start", "end"), steps)
    }
}
