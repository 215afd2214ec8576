/*
 * Shows a short toast through the Application context that Utils holds.
 */
package zentafen.utils

import android.widget.Toast
import com.norlebex.lib_util.Utils

object ToastUtils {
    @JvmStatic
    fun show(msg: String) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}
