/*
 * Stores the Application in a static field so that helpers without a Context can still reach one;
 * getApp returns null until init has run.
 */
package com.norlebex.lib_util;

import android.app.Application;

/**
 * Holds the application for the helpers in this package.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
