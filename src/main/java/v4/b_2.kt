package v4

/**
 * T is invariant, because values are both read and written.
 */
interface b_2<T> : e<T>, a_2<T> {
    public override fun getValue(): T

    /**
     * Updates the value represented by this object.
     */
    public fun setValue(value: T)
}
