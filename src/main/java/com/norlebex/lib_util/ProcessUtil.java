/*
 * Finds the current process name by matching this process's pid against the system's list of
 * running app processes.
 */
package com.norlebex.lib_util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtil {
    /**
     * The name of the process this code runs in, or the package name when it cannot be found.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when there is no ActivityManager, no process list or no pid match; the package
        // name is the default name of an app's main process.
        return context.getPackageName();
    }
}
