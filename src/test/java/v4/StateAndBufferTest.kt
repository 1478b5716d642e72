package v4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class StateAndBufferTest {
    @Test
    fun stateCountsOnlyRealChanges() {
        val state = StateImpl<String?>("a")
        val view = ReadOnlyState(state, CoroutineScope(EmptyCoroutineContext))
        state.setValue(null)
        assertNull(view.getValue())
        state.setValue(null)
        // Each real change adds 2: "a" to null gives 2, null again stays 2, and "b" gives 4.
        assertEquals(2, state.sequence)
        assertTrue(state.tryEmit("b"))
        assertEquals("b", view.getValue())
        assertEquals(4, state.sequence)
    }

    @Test
    fun fullBufferDropsOldest() {
        val buffer = SharedBuffer<Int>(2, 0, BufferOverflow.DROP_OLDEST)
        (1..4).forEach { assertTrue(buffer.tryEmit(it)) }
        val slots = buffer.c!!
        // Only 3 and 4 remain, oldest first. Masking with size - 1 wraps the index only when the
        // size is a power of two.
        assertEquals(listOf(3, 4), (0 until buffer.f).map { slots[(buffer.d() + it).toInt() and (slots.size - 1)] })

        val none = SharedBuffer<Int>(0, 0, BufferOverflow.DROP_OLDEST)
        // With both sizes 0, an emit still succeeds.
        assertTrue(none.tryEmit(1))
        assertNull(none.c)
    }
}
