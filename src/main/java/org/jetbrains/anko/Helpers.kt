/*
 * JvmName makes Java see these top-level functions as static methods of a class named Helpers.
 * attempt captures a block's outcome. The four configuration overloads pass an Activity, a
 * Fragment's activity, a Context or an AnkoContext's context to AnkoInternals.testConfiguration,
 * and run f only on a match. The SDK trio gates on Build.VERSION.SDK_INT, and the Int extensions
 * build ARGB colors with shifts and masks.
 */
@file:JvmName("Helpers")

package org.jetbrains.anko

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Build
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Never throws: either the result or any Throwable from f is captured in AttemptResult.
 */
fun <T> attempt(f: () -> T): AttemptResult<T> {
    // Catching Throwable takes Errors as well as Exceptions. If f returns null, both fields are
    // null, so callers should test error rather than value.
    return try {
        AttemptResult(f(), null)
    } catch (e: Throwable) {
        AttemptResult(null, e)
    }

}

/**
 * f runs only when testConfiguration accepts this activity's configuration; otherwise the result
 * is null. A null result can also come from f itself.
 */
fun <T> Activity.configuration(screenSize: ScreenSize? = null, density: ClosedRange<Int>? = null, language: String? = null, orientation: Orientation? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: UiMode? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    // Every condition defaults to null, which testConfiguration treats as a match, so a call with
    // only f always runs it.
    if (AnkoInternals.testConfiguration(this, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> Fragment.configuration(screenSize: ScreenSize? = null, density: ClosedRange<Int>? = null, language: String? = null, orientation: Orientation? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: UiMode? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    // Read once, so that the null check and testConfiguration see the same activity.
    val activity = this.activity
    // A fragment with no activity returns null without calling f.
    if (activity != null && AnkoInternals.testConfiguration(activity, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> Context.configuration(screenSize: ScreenSize? = null, density: ClosedRange<Int>? = null, language: String? = null, orientation: Orientation? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: UiMode? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    if (AnkoInternals.testConfiguration(this, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> AnkoContext<*>.configuration(screenSize: ScreenSize? = null, density: ClosedRange<Int>? = null, language: String? = null, orientation: Orientation? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: UiMode? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    if (AnkoInternals.testConfiguration(this.getCtx(), screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null
}

/**
 * doBeforeSdk runs f on this SDK level or lower, doFromSdk on this level or higher, and doIfSdk
 * only on exactly this level.
 */
fun doBeforeSdk(sdkNumber: Int, f: () -> Unit) {
    // When sdkNumber equals SDK_INT, doBeforeSdk, doFromSdk and doIfSdk all run.
    if (Build.VERSION.SDK_INT <= sdkNumber)
        f()
}

fun doFromSdk(sdkNumber: Int, f: () -> Unit) {
    if (Build.VERSION.SDK_INT >= sdkNumber)
        f()
}

fun doIfSdk(sdkNumber: Int, f: () -> Unit) {
    if (Build.VERSION.SDK_INT == sdkNumber)
        f()
}

/**
 * Copies the low byte into red, green and blue: 0x80 becomes 0x808080. Values above 255 overlap
 * bits, and alpha stays 0.
 */
fun Int.gray(): Int {
    // Infix shl and or share precedence and group left to right: for 0x80 this gives 0x8000 or
    // 0x80 = 0x8080, and the next line ORs in 0x800000.
    val grayMask = this shl 8 or this
    return this shl 16 or grayMask
}

/**
 * Forces alpha to opaque: 0x808080 becomes 0xFF808080, and any existing alpha bits are merged by
 * OR.
 */
fun Int.opaque(): Int {
    // 0xff shl 24 fills the top byte, so the result is a negative Int, as every fully opaque
    // Android color int is.
    return 0xff shl 24 or this
}

/**
 * Replaces only the alpha byte: 0xFF123456.withAlpha(0x80) gives 0x80123456. An alpha outside 0..255
 * throws IllegalArgumentException.
 */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..255)
    // Masking with 0x00ffffff clears the old alpha before the new byte is ORed into bits 24 to 31.
    return 0x00ffffff and this or (alpha shl 24)
}
