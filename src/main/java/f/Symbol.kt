package f

/**
 * A marker object that stands for a special value, compared by identity.
 */
class Symbol(private val symbol: String) {
    /**
     * The angle brackets set a symbol apart from plain strings when printed.
     */
    override fun toString() = "<$symbol>"
}
