@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.threading

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class BaseDispatcher() : MainCoroutineDispatcher(), Delay {

    /**
     * The marker is accepted but not stored; this delegates straight to the no-argument
     * constructor.
     */
    constructor(marker: DefaultConstructorMarker) : this()
}
