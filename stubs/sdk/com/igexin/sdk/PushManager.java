// Stand-in for the Getui push SDK's PushManager: push is never connected, so there is no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing; Getui's starts the push SDK here.
     */
    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    /**
     * Always null: no push client id is ever assigned.
     */
    public String getClientid(Context context) {
        return null;
    }
}
