/*
 * Abstract application base that sets up global libraries at process start and then decides
 * whether to call the subclass's work hook. onCreate configures refresh defaults, crash reporting,
 * WorkManager, preferences and the device-ID SDK, and records the singleton. It then calls
 * initModules and setupCleanCallback in that order. The checker's callback toggles the static
 * paused flag, cancelling all WorkManager jobs when restricted. When allowed, it compares the
 * configured getTan() list with the persisted WorkCounter state before calling
 * onWorkNumberReached.
 */
package zentafen;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.norlebex.jiemeng.R;
import com.norlebex.lib_util.RestrictionChecker;
import com.norlebex.lib_util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import zentafen.date.DataManager;
import zentafen.date.WorkCounter;

public abstract class BaseApplication extends MultiDexApplication implements Configuration.Provider {

    private final String tag = BaseApplication.class.getSimpleName();
    /**
     * Assigned in onCreate only after WorkManager is initialized, so getInstance returns null
     * before that point.
     */
    private static BaseApplication instance;
    public OneTimeWorkRequest workRequest;
    private int counter = 0;
    public static BaseApplication getInstance() {
        return instance;
    }
    /**
     * Static, so the flag is shared process-wide; it is written only by the checker callbacks in
     * setupCleanCallback.
     */
    private static boolean workPaused=false; // 跟踪任务是否暂停
    public static boolean isWorkPaused() {
        return workPaused; // 返回状态
    }
    public static String channel = "test";

    /**
     * Subclass hook run near the end of onCreate, after MMKV and the singleton are ready and
     * before the restriction checker runs.
     */
    protected abstract void initModules();

    protected void setupCleanCallback() {
        new RestrictionChecker().check(getInstance(), new RestrictionChecker.Callback() {
                    @Override
                    public void onRestricted() {
                        workPaused = true; // 暂停任务
                        // 使用 WorkManager 取消所有工作
                        WorkManager.getInstance(BaseApplication.getInstance()).cancelAllWork();
                    }

                    @Override
                    public void onAllowed() {
                        workPaused = false; // 恢复任务
                        // No configured entries means there is nothing to run, so the hook is
                        // skipped.
                        if (DataManager.getAppConfig().getTan().isEmpty()){
                            return;
                        }
                        // Stops once the persisted work count has reached the list size: with 3
                        // entries, a count of 3 returns here and a count of 2 goes on.
                        if(DataManager.getAppConfig().getTan().size()<=WorkCounter.getWorkNumber()){
                            return;
                        }
                        // On the first allowed check of a new day the enabled flag is reset to
                        // false, but the hook is still called once; later checks on the same day
                        // call it only while the flag is true.
                        if (!zentafen.utils.TimeUtil.isSameDay(zentafen.utils.TimeUtil.getNowMillis(), WorkCounter.getWorkTime())) {//如果上次时间不是今天
                            WorkCounter.setWorkEnabled(false);
                            onWorkNumberReached(WorkCounter.getWorkNumber());
                        } else {
                            if (WorkCounter.isWorkEnabled()){
                                onWorkNumberReached(WorkCounter.getWorkNumber());
                            }
                        }
                    }
                });}
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Supplies an INFO-level configuration, while onCreate separately calls
        // WorkManager.initialize with a VERBOSE one.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置
                layout.setPrimaryColorsId(R.color.lan,android.R.color.white);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //配置log
        Configuration configuration = new Configuration.Builder()
                .setMinimumLoggingLevel(Log.VERBOSE)
                .build();

        //初始化WorkManager
        WorkManager.initialize(getBaseContext(), configuration);
        //初始化Application
        instance = this;

        //SDK 接入渠道
        channel = getChannel();
        Utils.init(this);

        // Any Throwable from SDK init is caught and printed, so a failing ID SDK does not abort
        // startup; the OAID is stored only when a non-null supplier is delivered.
        try {
            MdidSdkHelper.InitSdk(getApplicationContext(), true, (isSupported, idSupplier) -> {
                if (idSupplier!=null){
                    DataManager.setOaId(idSupplier.getOAID());
                }
             }
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MMKV.initialize(this);
        Log.i("dasdasda", "");
        initModules();
        // Runs last because the checker callback reads getInstance() and the stored app config.
        setupCleanCallback();
    }

    public  String getChannel() {
        // Fixed value that subclasses may override; onCreate copies the result into the static
        // channel field.
        return "meizu";
    }

    /**
     * Empty by default; subclasses override it to act on the current work count passed in from the
     * checker.
     */
    public void onWorkNumberReached(Integer number) {

    }

}
