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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "port")
class AnkoHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun attemptKeepsValueOrError() {
        assertEquals(3, a { 1 + 2 }.value)
        val failed = a { error("boom") }
        assertNull(failed.value)
        assertTrue(failed.error is IllegalStateException)
    }

    @Test
    fun configurationGateRunsOnlyOnAMatch() {
        assertEquals("run", context.d(orientation = f0.PORTRAIT, fromSdk = 21) { "run" })
        assertNull(context.d(orientation = f0.LANDSCAPE) { "run" })
        assertNull(context.d(density = 1..2) { "run" })
    }

    @Test(expected = IllegalArgumentException::class)
    fun alphaOutOfRangeIsRefused() {
        0xFF123456.toInt().o(256)
    }
}
