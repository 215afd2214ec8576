// Stand-in for the Umeng analytics SDK's MobclickAgent: events are logged and not sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, eventId + " " + map);
    }

    /**
     * Empty here; Umeng's pairs onResume and onPause to time sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
