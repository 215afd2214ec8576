/*
 * Drives one startup under Robolectric with native graphics and a fixed 360 by 640 dp xxhdpi
 * screen. start() runs the steps in the order the app needs them: TestApp.start comes first so the
 * server address exists to print, then the splash screen, then its dialog, then MainActivity.
 * MainActivity is built from the intent the splash screen fired after the dialog button was
 * clicked. show and texts serve every step. texts collects the visible strings depth first, and
 * show prints them and draws the same view tree into a bitmap.
 */
package com.norlebex.jiemeng

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.splash.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: the app from its launcher to the main screen against the API stand-in,
 * printing each screen's texts and writing a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        TestApp.start()
        println("API stand-in at ${TestApp.server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash.window.decorView)
        // The dialog is not up yet when setup returns, so the test waits for it before reading its
        // window.
        TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        show("privacy-dialog", dialog.window!!.decorView)
        dialog.findViewById<Button>(R.id.btn).performClick()
        // Building MainActivity from the splash screen's own started intent gives it the same
        // intent the app would have launched it with.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Waits until a visible text ends with this suffix, so the main screen's loaded data is
        // laid out before it is printed and drawn.
        TestApp.waitUntil { texts(main.window.decorView).any { it.endsWith("今日运势") } }
        show("main", main.window.decorView)
    }

    private fun show(name: String, view: View) {
        println("== $name ==")
        texts(view).forEach { println(it) }
        // Sized from the laid-out view; at xxhdpi, 360 by 640 dp is 1080 by 1920 pixels for a
        // full-screen window. A view with width or height 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // Creates target/screens on the first run; the result of mkdirs is not needed because an
        // existing directory is fine.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-> ${file.absolutePath}")
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden group drops its whole
     * subtree. Blank strings are dropped, and the order is depth first in child order, so
     * EditTexts and Buttons are included as TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
