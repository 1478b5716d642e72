package v4

import s4.Waiter

/**
 * Keeps at most a values in a ring array. Positions are absolute Long indices masked by size - 1.
 */
open class SharedBuffer<T>(
    @JvmField val a: Int,
    @JvmField val b: Int,
    overflowPolicy: kotlinx.coroutines.channels.BufferOverflow
) : w4.SharedBase(), Emitter<T> {

    // ring buffer; its size is always a power of two, so indices are masked with (size - 1)
    @JvmField
    var c: Array<Any?>? = null

    /**
     * d and e only grow; as Longs they do not wrap.
     */
    @JvmField
    var d: Long = 0L

    @JvmField
    var e: Long = 0L

    /**
     * Values currently buffered; after tryEmit it is never more than a.
     */
    @JvmField
    var f: Int = 0

    @JvmField
    var g: Int = 0

    override fun tryEmit(value: T): Boolean {
        val resumes = Waiter.EMPTY
        // Every field change happens under this lock.
        synchronized(this) {
            // When a is 0, the value is dropped but still reported as accepted.
            if (a != 0) {
                c(value)
                // Example: with a = 2, a third value makes f 3, so the oldest is dropped and two
                // remain.
                if (++f > a) {
                    b()
                }
                // e becomes one past the newest value. Example: head 5 and f 3 give 8.
                e = d() + f
            }
        }
        // Runs after the lock is released.
        for (cont in resumes) {
            cont?.resume(Unit)
        }
        // Always true: a full buffer drops its oldest value instead of refusing the new one.
        return true
    }

    // drops the oldest buffered element
    fun b() {
        val buffer = c!!
        // Clearing the slot stops the array from holding on to the dropped element.
        buffer[d().toInt() and (buffer.size - 1)] = null
        f--
        val newHead = d() + 1L
        // Neither counter moves backwards; each is raised only to the new head.
        if (d < newHead) {
            d = newHead
        }
        if (e < newHead) {
            e = newHead
        }
    }

    /**
     * Appends after the f + g used slots, doubling the array when it is full (starting at 2).
     * Example: head 5, total 3, size 8 gives slot 8 and 7 = 0.
     */
    fun c(element: Any?) {
        val total = f + g
        var buffer = c
        if (buffer == null) {
            // The first value allocates two slots.
            buffer = e(null, 0, 2)
        } else if (total >= buffer.size) {
            // Doubling keeps the size a power of two, which the masking relies on.
            buffer = e(buffer, total, buffer.size * 2)
        }
        // Truncating to Int keeps the low bits, so the masked slot stays right past the Int range.
        buffer[(d() + total).toInt() and (buffer.size - 1)] = element
    }

    /**
     * The head is the smaller of the two counters.
     */
    fun d(): Long = minOf(e, d)

    fun e(curBuffer: Array<Any?>?, curSize: Int, newSize: Int): Array<Any?> {
        // Doubling beyond the Int range gives a non-positive size, which fails here.
        check(newSize > 0) { "Buffer size overflow" }
        val newBuffer = arrayOfNulls<Any?>(newSize)
        // c points at the new array before the copy; curBuffer still holds the old entries.
        c = newBuffer
        if (curBuffer == null) {
            return newBuffer
        }
        val head = d()
        // Only the curSize used entries from the head are copied; the other slots stay null.
        for (i in 0 until curSize) {
            val index = (i + head).toInt()
            // Entries keep their absolute index, remasked with the new size. Index 9 moves from
            // slot 1 at size 8 to slot 9 at size 16.
            newBuffer[index and (newSize - 1)] = curBuffer[(curBuffer.size - 1) and index]
        }
        return newBuffer
    }
}
