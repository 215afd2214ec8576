/*
 * Shows a given view in a themed Dialog whose window position is offset at construction.
 */
package zentafen

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StyleRes

/**
 * A dialog showing the given view, shifted from its centred position by offsetX and offsetY pixels.
 */
class CustomDialog(
    context: Context,
    offsetX: Int,
    offsetY: Int,
    view: View,
    @StyleRes style: Int
) : Dialog(context, style) {
    init {
        setContentView(view)
        // Assigning attributes back is what makes the window apply the new x and y; if there is no
        // window, the safe-call assignment is skipped.
        window?.attributes = window?.attributes?.apply {
            x = offsetX
            y = offsetY
        }
    }
}
