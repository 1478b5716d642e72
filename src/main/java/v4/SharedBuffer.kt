package v4

import s4.Waiter

open class SharedBuffer<T>(
    @JvmField val replay: Int,
    @JvmField val bufferCapacity: Int,
    overflowPolicy: kotlinx.coroutines.channels.BufferOverflow
) : w4.SharedBase(), Emitter<T> {

    // ring buffer; its size is always a power of two, so indices are masked with (size - 1)
    @JvmField
    var buffer: Array<Any?>? = null

    @JvmField
    var replayIndex: Long = 0L

    @JvmField
    var minCollectorIndex: Long = 0L

    @JvmField
    var bufferSize: Int = 0

    @JvmField
    var queueSize: Int = 0

    override fun tryEmit(value: T): Boolean {
        val resumes = Waiter.EMPTY
        synchronized(this) {
            // When replay is 0, the value is dropped but still reported as accepted.
            if (replay != 0) {
                enqueue(value)
                // Example: with replay = 2, a third value makes bufferSize 3, so the oldest is dropped and two
                // remain.
                if (++bufferSize > replay) {
                    dropOldest()
                }
                minCollectorIndex = head() + bufferSize
            }
        }
        // Runs after the lock is released.
        for (cont in resumes) {
            cont?.resume(Unit)
        }
        return true
    }

    // drops the oldest buffered element
    fun dropOldest() {
        val buffer = this.buffer!!
        // Clearing the slot stops the array from holding on to the dropped element.
        buffer[head().toInt() and (buffer.size - 1)] = null
        bufferSize--
        val newHead = head() + 1L
        // Neither counter moves backwards; each is raised only to the new head.
        if (replayIndex < newHead) {
            replayIndex = newHead
        }
        if (minCollectorIndex < newHead) {
            minCollectorIndex = newHead
        }
    }

    /**
     * Appends after the bufferSize + queueSize used slots, doubling the array when it is full (starting at 2).
     * Example: head 5, total 3, size 8 gives slot 8 and 7 = 0.
     */
    fun enqueue(element: Any?) {
        val total = bufferSize + queueSize
        var buffer = this.buffer
        if (buffer == null) {
            buffer = growBuffer(null, 0, 2)
        } else if (total >= buffer.size) {
            buffer = growBuffer(buffer, total, buffer.size * 2)
        }
        buffer[(head() + total).toInt() and (buffer.size - 1)] = element
    }

    /**
     * The head is the smaller of the two counters.
     */
    fun head(): Long = minOf(minCollectorIndex, replayIndex)

    fun growBuffer(curBuffer: Array<Any?>?, curSize: Int, newSize: Int): Array<Any?> {
        // Doubling beyond the Int range gives a non-positive size, which fails here.
        check(newSize > 0) { "Buffer size overflow" }
        val newBuffer = arrayOfNulls<Any?>(newSize)
        buffer = newBuffer
        if (curBuffer == null) {
            return newBuffer
        }
        val head = head()
        for (i in 0 until curSize) {
            val index = (i + head).toInt()
            // Entries keep their absolute index, remasked with the new size. Index 9 moves from
            // slot 1 at size 8 to slot 9 at size 16.
            newBuffer[index and (newSize - 1)] = curBuffer[(curBuffer.size - 1) and index]
        }
        return newBuffer
    }
}
