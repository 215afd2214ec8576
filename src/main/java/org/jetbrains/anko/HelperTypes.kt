/*
 * Small value types for Helpers.kt: a result holder for attempt, and enums mapping named
 * configuration classes to Configuration constants that testConfiguration compares.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.res.Configuration

/**
 * What a block gave: its value, or the Throwable it threw.
 */
data class AttemptResult<out T>(val value: T?, val error: Throwable?)

/**
 * Holds the context that a configuration-gated block tests.
 */
interface AnkoContext<out T> {
    /**
     * Helpers' AnkoContext overload of configuration tests this context.
     */
    fun getCtx(): Context
}

/**
 * Screen size classes of Configuration.screenLayout.
 */
enum class ScreenSize(val layout: Int) {
    /**
     * layout is compared with screenLayout after masking with SCREENLAYOUT_SIZE_MASK, so
     * long-screen bits don't affect the match.
     */
    SMALL(Configuration.SCREENLAYOUT_SIZE_SMALL),
    NORMAL(Configuration.SCREENLAYOUT_SIZE_NORMAL),
    LARGE(Configuration.SCREENLAYOUT_SIZE_LARGE),
    XLARGE(Configuration.SCREENLAYOUT_SIZE_XLARGE)
}

/**
 * Values of Configuration.orientation.
 */
enum class Orientation(val orientation: Int) {
    PORTRAIT(Configuration.ORIENTATION_PORTRAIT),
    LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE)
}

/**
 * Types of Configuration.uiMode.
 */
enum class UiMode(val type: Int) {
    /**
     * type is compared after masking uiMode with UI_MODE_TYPE_MASK, so night-mode bits are ignored
     * here.
     */
    NORMAL(Configuration.UI_MODE_TYPE_NORMAL),
    CAR(Configuration.UI_MODE_TYPE_CAR),
    DESK(Configuration.UI_MODE_TYPE_DESK),
    TELEVISION(Configuration.UI_MODE_TYPE_TELEVISION),
    APPLIANCE(Configuration.UI_MODE_TYPE_APPLIANCE),
    WATCH(Configuration.UI_MODE_TYPE_WATCH)
}
