package app.callbacks

/**
 * Taken by BaseDispatcher's second constructor, which does not keep it.
 */
interface CallbackListener
