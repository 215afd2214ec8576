// Stand-in for the MSA OAID SDK's MdidSdkHelper: the device is reported as unsupported, with no id supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** Result code for a device without OAID support. */
    private static final int DEVICE_NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        // Always unsupported here; the real SDK queries the device.
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
