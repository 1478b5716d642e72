package s4

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A suspended caller waiting on a buffer.
 */
class Waiter(private val continuation: Continuation<Unit>) {
    /**
     * A continuation may be resumed only once, so each Waiter must be resumed at most once.
     */
    fun resume(value: Unit) = continuation.resume(value)

    companion object {
        // No one waiting: the list an emission starts from.
        @JvmField
        val EMPTY = arrayOfNulls<Waiter>(0)
    }
}
