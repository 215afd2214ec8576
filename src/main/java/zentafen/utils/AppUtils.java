/*
 * Reads this app's versionName from PackageManager through the Application that Utils holds, so
 * Utils.init must run first.
 */
package zentafen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norlebex.lib_util.Utils;

public class AppUtils {
    /**
     * The manifest's versionName, or "" when it cannot be read.
     */
    public static String getVersionName() {
        Context context = Utils.getApp();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest omits it.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
