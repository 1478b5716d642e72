/*
 * Builds main-thread Handlers that may be asynchronous, so their messages are not held back by
 * sync barriers. On first use, init tries to wrap such a main-looper handler in
 * HandlerBackedDispatcher and yields null if that throws.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandlers {

    init {
        // Null when the main-thread dispatcher cannot be created
        val dispatcher: BaseDispatcher? = runCatching {
            HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    // Creates an asynchronous handler through reflection where the platform offers one
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver; it is public from API
            // 28.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val ctor: Constructor<Handler> = try {
                // Older releases may lack this hidden constructor; in that case a plain
                // synchronous Handler is returned.
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            ctor.newInstance(looper, null, true)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
