/*
 * Colors or clears the status bar of an activity's window.
 */
package zentafen.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtil {
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /**
     * Lets the content draw under a see-through status bar.
     */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        // This assignment replaces every system UI flag set earlier rather than adding these two.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
