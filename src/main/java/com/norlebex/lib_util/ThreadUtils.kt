/*
 * Runs code on the main thread through one Handler bound to the main Looper.
 */
package com.norlebex.lib_util

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs at once on the main thread, else posts there.
     */
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            // A posted action runs later, in queue order with the main thread's other messages.
            mainHandler.post(action)
        }
    }
}
