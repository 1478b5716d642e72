package z

import f.o_2

object d_2 {
    // Stored in place of null by value holders.
    @JvmField
    val N = o_2("NULL")
}
