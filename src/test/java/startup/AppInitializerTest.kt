package startup

import android.content.Context
import android.os.Bundle
import androidx.startup.StartupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    class Base : Initializer<String> {
        /**
         * Each create records its name, so the test can check both order and count.
         */
        override fun create(context: Context) = "base".also { created += it }
        override fun dependencies() = emptyList<Class<out Initializer<*>>>()
    }

    class Top : Initializer<String> {
        override fun create(context: Context) = "top".also { created += it }
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(Base::class.java)
    }

    class Loop : Initializer<String> {
        override fun create(context: Context) = "loop"
        /**
         * Depending on itself forms the smallest cycle there is.
         */
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(Loop::class.java)
    }

    companion object {
        /**
         * The list lives on the companion and outlives each test, so tests clear it first.
         */
        val created = mutableListOf<String>()
    }

    private fun metadata(vararg names: String) =
        Bundle().apply { names.forEach { putString(it, "androidx.startup") } }

    @Test
    fun createsDependenciesFirstAndOnce() {
        created.clear()
        val initializer = AppInitializer(RuntimeEnvironment.getApplication())
        // Loop is listed under another value and String is no Initializer: both are left alone.
        val bundle = metadata(Top::class.java.name, Base::class.java.name, String::class.java.name)
        bundle.putString(Loop::class.java.name, "other")
        initializer.discoverAndInitialize(bundle)
        assertEquals(listOf("base", "top"), created)
        // An initializer that already ran returns its stored result. create is not called again,
        // so the count stays at 2.
        assertEquals("top", initializer.doInitialize<String>(Top::class.java, HashSet()))
        assertEquals(2, created.size)
    }

    @Test
    fun cycleOrUnknownClassFails() {
        val initializer = AppInitializer(RuntimeEnvironment.getApplication())
        val cycle = assertThrows(StartupException::class.java) {
            initializer.discoverAndInitialize(metadata(Loop::class.java.name))
        }
        // The cycle is reported as the cause, wrapped in a StartupException.
        assertTrue(cycle.cause!!.message!!.endsWith("Cycle detected."))
        // A class name that cannot be loaded also ends in a StartupException.
        assertThrows(StartupException::class.java) { initializer.discoverAndInitialize(metadata("no.SuchInitializer")) }
    }
}
