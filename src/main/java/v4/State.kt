package v4

/**
 * With out T, a State of a subtype can be used as a State of its supertype.
 */
interface State<out T> {
    /**
     * Returns the value represented by this object.
     */
    public fun getValue(): T
}
