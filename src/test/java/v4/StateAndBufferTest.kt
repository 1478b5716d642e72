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
        val state = f_2<String?>("a")
        val view = c_2(state, CoroutineScope(EmptyCoroutineContext))
        state.setValue(null)
        assertNull(view.getValue())
        state.setValue(null)
        assertEquals(2, state.a)
        assertTrue(state.a("b"))
        assertEquals("b", view.getValue())
        assertEquals(4, state.a)
    }

    @Test
    fun fullBufferDropsOldest() {
        val buffer = d_2<Int>(2, 0, BufferOverflow.DROP_OLDEST)
        (1..4).forEach { assertTrue(buffer.a(it)) }
        val slots = buffer.c!!
        assertEquals(listOf(3, 4), (0 until buffer.f).map { slots[(buffer.d() + it).toInt() and (slots.size - 1)] })

        val none = d_2<Int>(0, 0, BufferOverflow.DROP_OLDEST)
        assertTrue(none.a(1))
        assertNull(none.c)
    }
}
