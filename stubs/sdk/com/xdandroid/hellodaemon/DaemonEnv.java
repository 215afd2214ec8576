// Stand-in for the HelloDaemon library's DaemonEnv: remembers the app and starts the keep-alive service.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public final class DaemonEnv {
    private static Context app;

    private DaemonEnv() {
    }

    /**
     * The wake-up interval is not used: the service is kept by being sticky and restarting itself.
     */
    public static void initialize(Context context, Class<? extends AbsWorkService> serviceClass, Integer interval) {
        app = context.getApplicationContext();
    }

    /**
     * Starts the service; does nothing before initialize.
     */
    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (app == null) {
            return;
        }
        // Only started, never bound; HelloDaemon's also binds the service.
        app.startService(new Intent(app, serviceClass));
    }
}
