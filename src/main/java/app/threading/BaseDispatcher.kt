@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.threading

import app.callbacks.CallbackListener
import kotlinx.coroutines.Delay as DispatchContract
import kotlinx.coroutines.MainCoroutineDispatcher as DispatcherBase

abstract class BaseDispatcher() : DispatcherBase(), DispatchContract {

    /**
     * The listener is accepted but not stored; this delegates straight to the no-argument
     * constructor.
     */
    constructor(listener: CallbackListener) : this()
}
