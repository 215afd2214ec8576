/*
 * Throttles taps on a view through a listener that keeps its own last-run time.
 */
package com.norlebex.lib_util

import android.view.View

/**
 * A click listener that ignores clicks coming within interval milliseconds of the last one it ran.
 */
fun <T : View> T.singleClick(interval: Long = 800, action: (T) -> Unit) {
    // Starts at 0, so the first tap always runs; calling singleClick again installs a new listener
    // with a fresh timestamp.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(this)
        }
    }
}
