@file:JvmName("a0")

package org.jetbrains.anko

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Build
import kotlin.ranges.ClosedRange as g_2

/**
 * Never throws: either the result or any Throwable from f is captured in s.
 */
fun <T> a(f: () -> T): s<T> {
    return try {
        s(f(), null)
    } catch (e: Throwable) {
        s(null, e)
    }

}

/**
 * f runs only when p accepts this activity's configuration; otherwise the result is null. A null
 * result can also come from f itself.
 */
fun <T> Activity.b(screenSize: i0? = null, density: g_2<Int>? = null, language: String? = null, orientation: f0? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: o0? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    if (org.jetbrains.anko.u0.a_2.p(this, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> Fragment.c(screenSize: i0? = null, density: g_2<Int>? = null, language: String? = null, orientation: f0? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: o0? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    val activity = this.activity
    // A fragment with no activity returns null without calling f.
    if (activity != null && org.jetbrains.anko.u0.a_2.p(activity, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> Context.d(screenSize: i0? = null, density: g_2<Int>? = null, language: String? = null, orientation: f0? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: o0? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    if (org.jetbrains.anko.u0.a_2.p(this, screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null

}

fun <T> l<*>.e(screenSize: i0? = null, density: g_2<Int>? = null, language: String? = null, orientation: f0? = null, longScreen: Boolean? = null, fromSdk: Int? = null, sdk: Int? = null, uiMode: o0? = null, nightMode: Boolean? = null, rightToLeft: Boolean? = null, smallestWidth: Int? = null, f: () -> T): T? {
    if (org.jetbrains.anko.u0.a_2.p(this.B(), screenSize, density, language, orientation, longScreen, fromSdk, sdk, uiMode, nightMode, rightToLeft, smallestWidth))
        return f()
    return null
}

/**
 * j runs f on this SDK level or lower, k on this level or higher, and l only on exactly this
 * level.
 */
fun j(sdkNumber: Int, f: () -> Unit) {
    if (Build.VERSION.SDK_INT <= sdkNumber)
        f()
}

fun k(sdkNumber: Int, f: () -> Unit) {
    if (Build.VERSION.SDK_INT >= sdkNumber)
        f()
}

fun l(sdkNumber: Int, f: () -> Unit) {
    if (Build.VERSION.SDK_INT == sdkNumber)
        f()
}

/**
 * Copies the low byte into red, green and blue: 0x80 becomes 0x808080. Values above 255 overlap
 * bits, and alpha stays 0.
 */
fun Int.m(): Int {
    val grayMask = this shl 8 or this
    return this shl 16 or grayMask
}

/**
 * Forces alpha to opaque: 0x808080 becomes 0xFF808080, and any existing alpha bits are merged by
 * OR.
 */
fun Int.n(): Int {
    return 0xff shl 24 or this
}

/**
 * Replaces only the alpha byte: 0xFF123456.o(0x80) gives 0x80123456. An alpha outside 0..255
 * throws IllegalArgumentException.
 */
fun Int.o(alpha: Int): Int {
    require(alpha in 0..255)
    return 0x00ffffff and this or (alpha shl 24)
}
