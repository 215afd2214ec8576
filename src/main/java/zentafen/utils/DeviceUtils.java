/*
 * Creates a random id once and stores it in the preferences, so later calls return the same string
 * until app data is cleared.
 */
package zentafen.utils;

import android.content.Context;

import com.norlebex.lib_util.PreferenceUtil;

import java.util.UUID;

public class DeviceUtils {
    private static final String uuidKey = "key_device_uuid";

    /**
     * A random id made on first use and kept, so the server sees one client per install.
     */
    public static String getDeviceUUID(Context context) {
        String uuid = PreferenceUtil.getInstance().getString(uuidKey);
        if (uuid.isEmpty()) {
            // Removing the four dashes leaves 32 hex digits.
            uuid = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtil.getInstance().putString(uuidKey, uuid);
        }
        return uuid;
    }
}
