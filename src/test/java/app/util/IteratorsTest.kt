package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class IteratorsTest {
    @Test
    fun visitsItemsAddedDuringIteration() {
        val items = mutableListOf("a", "b")
        val collection = object : IndexedCollection<String> {
            override fun size() = items.size
            override fun get(index: Int) = items[index]
        }
        val seen = mutableListOf<String>()
        // Items appended during the loop must be reached: "c", added while visiting "a", is
        // visited third.
        for (item in collection) {
            seen += item
            if (item == "a") items += "c"
        }
        assertEquals(listOf("a", "b", "c"), seen)
    }
}
