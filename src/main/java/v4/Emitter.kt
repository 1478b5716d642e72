/*
 * Takes values through tryEmit, which reports whether each value was accepted.
 */
package v4

interface Emitter<in T> {
    public fun tryEmit(value: T): Boolean
}
