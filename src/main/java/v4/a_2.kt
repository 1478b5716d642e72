package v4

interface a_2<in T> {
    /**
     * Both implementations shown always return true.
     */
    public fun a(value: T): Boolean
}
