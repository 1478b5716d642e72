package v4

import f.Symbol
import z.NullSurrogate

/**
 * Holds one value; setValue serialises updates on this object's monitor, and getValue reads
 * without taking it.
 */
class StateImpl<T>(initialState: Any?) : w4.SharedBase(), MutableState<T> {

    // odd while an update is being delivered
    @JvmField
    var sequence: Int = 0

    /**
     * Volatile so getValue sees the latest store without entering the monitor that setValue uses.
     */
    @Volatile
    private var _state: Any? = initialState

    /**
     * Always returns true: the value is stored through setValue, which never rejects one.
     */
    override fun tryEmit(value: T): Boolean {
        setValue(value)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        // The stored marker NULL stands for null, so null values come back as null.
        val nullMarker: Symbol = NullSurrogate.NULL
        val state = _state
        return (if (state === nullMarker) null else state) as T
    }

    override fun setValue(value: T) {
        // Null is swapped for the marker before the equality check, so setting null twice changes
        // nothing, like any equal value.
        val update: Any = value ?: NullSurrogate.NULL
        var sequence: Int
        synchronized(this) {
            // A value equal to the current one changes nothing, not even the counter.
            if (_state == update) return
            _state = update
            sequence = this.sequence
            // If another thread is delivering, add 2 to keep sequence odd and return. That thread's loop
            // then sees the change.
            if ((sequence and 1) != 0) {
                sequence += 2
                this.sequence = sequence
                return
            }
            // Even to odd: this thread now delivers until the loop below finds the counter
            // unchanged and makes it even.
            sequence++
            this.sequence = sequence
        }
        // Repeat until sequence stays unchanged for a whole pass, then make it even. Example: 0 to 1,
        // another setter makes it 3, this pass adopts 3, and the next pass ends at 4.
        while (true) {
            synchronized(this) {
                val current = this.sequence
                if (current == sequence) {
                    sequence++
                    this.sequence = sequence
                    return
                }
                sequence = current
            }
        }
    }
}
