package v4

import kotlinx.coroutines.CoroutineScope

/**
 * A view of the given value, restricting to read-only access.
 */
class ReadOnlyState<T>(
    @JvmField val a: State<T>,
    coroutineScope: CoroutineScope
) : State<T> {

    /**
     * Every read goes to a; coroutineScope is not kept.
     */
    public override fun getValue(): T = a.getValue()
}
