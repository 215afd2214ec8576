/*
 * Decides whether a context's current configuration and the running SDK level meet a set of
 * optional conditions, for the configuration helpers in Helpers.kt.
 */
package org.jetbrains.anko.internals

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.ScreenSize
import org.jetbrains.anko.UiMode

object AnkoInternals {
    /**
     * True when the context's current configuration matches every condition given; a null
     * condition matches anything.
     */
    fun testConfiguration(
        ctx: Context, screenSize: ScreenSize?, density: ClosedRange<Int>?, language: String?, orientation: Orientation?,
        longScreen: Boolean?, fromSdk: Int?, sdk: Int?, uiMode: UiMode?, nightMode: Boolean?,
        rightToLeft: Boolean?, smallestWidth: Int?
    ): Boolean {
        val config = ctx.resources.configuration
        // Only the first entry of the locale list is compared; language is a prefix test on its
        // string form, so "en" matches en_US and en_GB.
        val locale = config.locales[0]
        // Each null condition is skipped, and the && chain stops at the first failure. For
        // example, density 240..480 passes a 320 dpi screen, and smallestWidth 320 passes a 360 dp
        // device because the value is a minimum.
        return (screenSize == null || config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == screenSize.layout)
            && (density == null || ctx.resources.displayMetrics.densityDpi in density)
            && (language == null || locale.toString().startsWith(language))
            && (orientation == null || config.orientation == orientation.orientation)
            && (longScreen == null || (config.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_YES) == longScreen)
            && (fromSdk == null || Build.VERSION.SDK_INT >= fromSdk)
            && (sdk == null || Build.VERSION.SDK_INT == sdk)
            && (uiMode == null || config.uiMode and Configuration.UI_MODE_TYPE_MASK == uiMode.type)
            && (nightMode == null || (config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) == nightMode)
            && (rightToLeft == null || (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) == rightToLeft)
            && (smallestWidth == null || config.smallestScreenWidthDp >= smallestWidth)
    }
}
