/*
 * Reports, through exactly one synchronous callback, whether the system has placed this app under
 * background restrictions.
 */
package com.norlebex.lib_util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Tells whether the system restricts this app's background work.
 */
public class RestrictionChecker {
    public interface Callback {
        void onRestricted();

        void onAllowed();
    }

    public void check(Context context, Callback callback) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28 (P), so older devices, or a null
        // ActivityManager, always get onAllowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && manager != null && manager.isBackgroundRestricted()) {
            callback.onRestricted();
        } else {
            callback.onAllowed();
        }
    }
}
