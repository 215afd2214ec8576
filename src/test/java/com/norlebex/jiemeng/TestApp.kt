/*
 * Shares one API server across all tests and waits on conditions by pumping the main looper.
 */
package com.norlebex.jiemeng

import android.os.Looper
import apistub.ApiServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * One API stand-in for the whole test run; the app is pointed at it through jiemeng.api.
 */
object TestApp {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("jiemeng.api", it.baseUrl()) }
    }

    fun start() {
        // Reading the lazy value starts the server once for the whole run.
        server
    }

    /**
     * Runs the main looper, moving its clock on, until done holds; answers arrive from other threads.
     */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Each pass moves the paused clock 50 ms so that delayed posts run; the timeout counts
            // wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
