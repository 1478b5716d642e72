package v4

import kotlinx.coroutines.CoroutineScope as k0_2

/**
 * A view of the given value, restricting to read-only access.
 */
class c_2<T>(
    @JvmField val a: e<T>,
    coroutineScope: k0_2
) : e<T> {

    /**
     * Every read goes to a; coroutineScope is not kept.
     */
    public override fun getValue(): T = a.getValue()
}
