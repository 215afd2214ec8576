/*
 * Delivers main-thread messages to a MessageHandler that is held only weakly.
 */
package zentafen.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

object HandlerUtils {
    interface MessageHandler {
        fun handleMessage(msg: Message)
    }

    /**
     * A main-thread handler that holds its target weakly, so a pending message never keeps a
     * closed screen alive.
     */
    class SafeHandler(handler: MessageHandler) : Handler(Looper.getMainLooper()) {
        private val target = WeakReference(handler)

        override fun handleMessage(msg: Message) {
            // Once the target has been collected, messages are dropped silently, so the caller
            // must keep its own strong reference for as long as it wants them.
            target.get()?.handleMessage(msg)
        }
    }
}
