/*
 * Compile-time constants for this build: a release, non-debug build with version code 1 and name
 * 1.0.0, whose flavor and channel hold the same value.
 */
package com.norlebex.jiemeng;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.norlebex.jiemeng";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "meizu";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public static final String CHANNEL = "meizu";
}
