package w4

/**
 * Common base of the value holder and the bounded buffer.
 */
abstract class SharedBase
