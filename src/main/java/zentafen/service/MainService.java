/*
 * Lets other code stop the keep-alive work by setting a static flag that shouldStop reports.
 */
package zentafen.service;

import com.xdandroid.hellodaemon.AbsWorkService;

/**
 * Keep-alive service started by DaemonEnv at app start. It stays started while shouldStopService
 * is false; a start after the flag is set stops it.
 */
public class MainService extends AbsWorkService {
    public static boolean shouldStopService = false;

    @Override
    protected boolean shouldStop() {
        return shouldStopService;
    }
}
