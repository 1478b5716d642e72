package app.util

/**
 * Returns a read-only iterator over the elements of this collection.
 */
inline operator fun<T> IndexedCollection<T>.iterator(): Iterator<T>
    = object: Iterator<T> {
    var index = 0
    override fun hasNext() = index < this@iterator.size()
    // Reads size() on every hasNext, so items added during iteration are still visited.
    override fun next() = this@iterator[index++]
}
