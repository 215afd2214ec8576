/*
 * Checks helpers in org.jetbrains.anko against the application context. attempt must keep a value
 * or the thrown error. configuration must run its block only when every given condition matches.
 * withAlpha must refuse an alpha above 255.
 */
package org.jetbrains.anko

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The port qualifier fixes the orientation, so PORTRAIT matches and LANDSCAPE does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "port")
class AnkoHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun attemptKeepsValueOrError() {
        assertEquals(3, attempt { 1 + 2 }.value)
        val failed = attempt { error("boom") }
        assertNull(failed.value)
        assertTrue(failed.error is IllegalStateException)
    }

    @Test
    fun configurationGateRunsOnlyOnAMatch() {
        assertEquals("run", context.configuration(orientation = Orientation.PORTRAIT, fromSdk = 21) { "run" })
        assertNull(context.configuration(orientation = Orientation.LANDSCAPE) { "run" })
        assertNull(context.configuration(density = 1..2) { "run" })
    }

    @Test(expected = IllegalArgumentException::class)
    fun alphaOutOfRangeIsRefused() {
        // Alpha fits 0 to 255, so 256 must throw.
        0xFF123456.toInt().withAlpha(256)
    }
}
