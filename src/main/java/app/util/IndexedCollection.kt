package app.util

/**
 * A collection read by position, from 0 to size() - 1.
 */
interface IndexedCollection<T> {
    fun size(): Int

    /**
     * Index must be within 0 until size().
     */
    operator fun get(index: Int): T
}
