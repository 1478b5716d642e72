package app.threading

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Runs coroutines on the handler's looper. With invokeImmediately, code already on that looper
 * runs in place instead of being posted.
 */
class HandlerBackedDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : BaseDispatcher() {

    /**
     * A non-immediate dispatcher returns a new immediate instance on each read, sharing the same
     * handler.
     */
    override val immediate: HandlerBackedDispatcher
        get() = if (invokeImmediately) this else HandlerBackedDispatcher(handler, name, true)

    /**
     * Example: an immediate dispatcher called on the handler's own looper returns false, so the
     * block runs in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        // Cancelling removes the posted runnable, so a cancelled delay never resumes the
        // coroutine.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun toString(): String = name ?: handler.toString()
}
