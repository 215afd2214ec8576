// Stand-in for the HelloDaemon library's AbsWorkService: a sticky service that is started again until it is told to stop.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    /**
     * Asked on every start; true stops the service.
     */
    protected abstract boolean shouldStop();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No work or watchdog is started here; HelloDaemon's starts both.
        if (shouldStop()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    /**
     * A service destroyed while it should still run is started again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!shouldStop()) {
            DaemonEnv.startServiceMayBind(getClass());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
