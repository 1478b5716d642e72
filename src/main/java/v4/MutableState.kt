package v4

/**
 * T is invariant, because values are both read and written.
 */
interface MutableState<T> : State<T>, Emitter<T> {
    public override fun getValue(): T

    /**
     * Updates the value represented by this object.
     */
    public fun setValue(value: T)
}
