package v4

import f.o_2

class f_2<T>(initialState: Any?) : w4.a_2(), b_2<T> {

    // odd while an update is being delivered
    @JvmField
    var a: Int = 0

    @Volatile
    private var _state: Any? = initialState

    override fun a(value: T): Boolean {
        setValue(value)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        // The stored marker N stands for null, so null values come back as null.
        val nullMarker: o_2 = z.d_2.N
        val state = _state
        return (if (state === nullMarker) null else state) as T
    }

    override fun setValue(value: T) {
        val update: Any = value ?: z.d_2.N
        var sequence: Int
        synchronized(this) {
            // A value equal to the current one changes nothing, not even the counter.
            if (_state == update) return
            _state = update
            sequence = a
            // If another thread is delivering, add 2 to keep a odd and return. That thread's loop
            // then sees the change.
            if ((sequence and 1) != 0) {
                sequence += 2
                a = sequence
                return
            }
            sequence++
            a = sequence
        }
        // Repeat until a stays unchanged for a whole pass, then make it even. Example: 0 to 1,
        // another setter makes it 3, this pass adopts 3, and the next pass ends at 4.
        while (true) {
            synchronized(this) {
                val current = a
                if (current == sequence) {
                    sequence++
                    a = sequence
                    return
                }
                sequence = current
            }
        }
    }
}
