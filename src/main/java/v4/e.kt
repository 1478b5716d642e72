package v4

/**
 * With out T, an e of a subtype can be used as an e of its supertype.
 */
interface e<out T> {
    /**
     * Returns the value represented by this object.
     */
    public fun getValue(): T
}
