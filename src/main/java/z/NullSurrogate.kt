package z

import f.Symbol

/**
 * A single shared instance, so holders test for it with === rather than equals.
 */
object NullSurrogate {
    // Stored in place of null by value holders.
    @JvmField
    val NULL = Symbol("NULL")
}
