package s4

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A suspended caller waiting on a buffer; b resumes it.
 */
class r_2(private val continuation: Continuation<Unit>) {
    fun b(value: Unit) = continuation.resume(value)

    companion object {
        // No one waiting: the list an emission starts from.
        @JvmField
        val m = arrayOfNulls<r_2>(0)
    }
}
