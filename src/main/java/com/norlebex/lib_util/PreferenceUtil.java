/*
 * Wraps one private SharedPreferences file, "jiemeng_prefs", behind a single shared instance with
 * typed getters and setters. Every call looks the file up again through Utils.getApp(), so
 * Utils.init must run before first use. Writes go through apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.norlebex.lib_util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one SharedPreferences file of the application that Utils holds.
 */
public class PreferenceUtil {
    /**
     * Built eagerly when the class loads; it holds no state of its own, so one instance serves
     * every caller.
     */
    private static final PreferenceUtil instance = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("jiemeng_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string, which DeviceUtils relies on to decide whether to
     * create an id.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
