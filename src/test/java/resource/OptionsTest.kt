package resource

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class OptionsTest {
    /**
     * The same options must feed the same bytes into SHA-256, because the digest is used as a
     * cache key.
     */
    private fun digest(options: Options) =
        MessageDigest.getInstance("SHA-256").also { options.updateDiskCacheKey(it) }.digest()

    @Test
    fun emptyKeyIsRejected() {
        // A key must not be empty.
        assertThrows(IllegalArgumentException::class.java) { Option.of("", 1) }
    }

    @Test
    fun valuesDefaultsAndDigest() {
        val size = Option.of("size", 10)
        val name = Option<String>("name", null) { key, value, digest ->
            digest.update(key)
            digest.update(value!!.toByteArray())
        }
        val options = Options()
        // An option that was never put gives its default.
        assertEquals(10, options.get(size))
        // An explicit null overrides the default, so get returns null and not 10.
        options.values.put(size, null)
        assertNull(options.get(size))
        options.values.put(name, "ana")

        val copy = Options()
        copy.putAll(options)
        assertEquals(options, copy)
        assertEquals(options.hashCode(), copy.hashCode())
        assertArrayEquals(digest(options), digest(copy))
        copy.values.put(name, "bia")
        // The value is part of the digest, so a changed value gives a different key.
        assertFalse(digest(options).contentEquals(digest(copy)))
    }
}
