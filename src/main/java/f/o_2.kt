package f

/**
 * A marker object that stands for a special value, compared by identity.
 */
class o_2(private val symbol: String) {
    override fun toString() = "<$symbol>"
}
