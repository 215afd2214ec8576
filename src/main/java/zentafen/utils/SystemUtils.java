/*
 * Returns raw device facts straight from android.os.Build fields and the default Locale, with no
 * caching or formatting.
 */
package zentafen.utils;

import android.os.Build;

import java.util.Locale;

public class SystemUtils {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        // The language code alone, such as "zh", without the region.
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        // The user-visible release string, not the SDK integer.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getBoardName() {
        return Build.BOARD;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }
}
