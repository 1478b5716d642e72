package app.threading

import app.callbacks.CallbackListener
import app.support.DispatcherBase
import app.support.DispatchContract

abstract class BaseDispatcher() : DispatcherBase(), DispatchContract {

    /**
     * The listener is accepted but not stored; this delegates straight to the no-argument
     * constructor.
     */
    constructor(listener: CallbackListener) : this()
}
