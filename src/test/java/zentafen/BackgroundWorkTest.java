/*
 * Checks the application's startup work under Robolectric. Creating the app must start
 * MainService. After an app config is saved through DataManager, setupCleanCallback must schedule
 * workRequest in WorkManager. Once background use is restricted, it must instead pause work and
 * cancel that request. Each test runs with the fresh application Robolectric builds for it.
 */
package zentafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.norlebex.jiemeng.data.AppConfigData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zentafen.date.DataManager;
import zentafen.service.MainService;
import zentafen.work.TimeWork;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private final CommApplication app = (CommApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startupStartsTheKeepAliveService() {
        // Nothing in the test starts a service, so creating the application alone must have
        // started this one.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void allowedCheckSchedulesTheNextTanWorkAndItRuns() throws Exception {
        // A fen of 2 is expected to become the initial delay of two minutes, which is 120000 ms.
        DataManager.saveAppConfig(new Gson().fromJson("{\"tan\":[{\"fen\":2,\"type\":102,\"ggw\":[]}]}", AppConfigData.Data.class));
        app.setupCleanCallback();
        assertFalse(BaseApplication.isWorkPaused());
        assertEquals(TimeUnit.MINUTES.toMillis(2), app.workRequest.getWorkSpec().initialDelay);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("tag1").get();
        assertEquals(1, work.size());
        // The parameters are built by hand with a direct executor, and doWork is called directly,
        // so it runs on the test thread.
        WorkerParameters params = new WorkerParameters(app.workRequest.getId(), Data.EMPTY, app.workRequest.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new TimeWork(app, params).doWork());
    }

    @Test
    public void restrictedCheckPausesAndCancelsWork() throws Exception {
        DataManager.saveAppConfig(new Gson().fromJson("{\"tan\":[{\"fen\":0,\"type\":1,\"ggw\":[]}]}", AppConfigData.Data.class));
        app.setupCleanCallback();
        // The second call, made under restriction, must pause work and cancel the request the
        // first call made.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setBackgroundRestricted(true);
        app.setupCleanCallback();
        assertTrue(BaseApplication.isWorkPaused());
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(app.workRequest.getId()).get().getState());
    }
}
