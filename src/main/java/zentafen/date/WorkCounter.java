/*
 * Static accessors over PreferenceUtil for work and clean scheduling state: the daily work count
 * and time, a work-enabled flag, clean timestamps and a random factor. BaseApplication reads the
 * count, time and flag to decide whether to call its work hook. Clean checks compare elapsed time
 * with an interval fixed when the class loads.
 */
package zentafen.date;

import com.norlebex.lib_util.PreferenceUtil;

import java.io.Serializable;

public class WorkCounter implements Serializable {
    private static final String workNumberKey = "key_work_number";
    private static final String workTimeKey = "key_work_tome";
    private static final String workRunKey = "key_work_rtue";
    private static final String taskTimeKey = "key_task_time";
    private static final String cleanRandomKey = "key_clean_random";
    private static final String cleanLastTimeKey = "key_clean_last_time";
    /**
     * Computed once at class load from getFun_interval() in minutes, so a later saveAppConfig does
     * not change it until the process restarts. For example, 30 gives 1,800,000 ms. Loading the
     * class therefore reads the app config.
     */
    private static final long cleanIntervalMillis = DataManager.getAppConfig().getFun_interval() * 60 * 1000;

    public static long getCleanLastTime() {

        return PreferenceUtil
                .getInstance()
                .getLong(cleanLastTimeKey, 0L);

    }


    public static long getCleanLastTimeDuan() {

        return PreferenceUtil
                .getInstance()
                .getLong("KEY_CLEAN_LAST_TIME_DUAN", 0L);

    }

    public static long getTaskTime() {

        return PreferenceUtil
                .getInstance()
                .getLong(taskTimeKey);

    }


    public static int getCleanTargetBytes() {


        // One GiB plus 50 MiB per random step: a random value of 5 gives 1,073,741,824 +
        // 262,144,000 = 1,335,885,824 bytes. The int result fits only while the random value is at
        // most 20.
        return 1024 * 1024 * 1024 + getCleanRandom() * 50 * 1024 * 1024;

    }

    public static int getCleanRandom() {
        int number = PreferenceUtil
                .getInstance()
                .getInt(cleanRandomKey, 0);


        // A stored -1 maps to 5, and a missing value gives 0.
        return number == -1 ? 5 : number;
    }


    public static boolean isCleanDue() {
        // True while less than the interval has passed since the last clean; with no saved time
        // (0), the elapsed time is huge and it returns false.
        return System.currentTimeMillis() - getCleanLastTime() < cleanIntervalMillis;
    }

    public static boolean isCleanDuanDue() {
        return System.currentTimeMillis() - getCleanLastTimeDuan() < cleanIntervalMillis;
    }

    public static Integer getWorkNumber() {

        return PreferenceUtil
                .getInstance()
                .getInt(workNumberKey, 0);

    }

    public static long getWorkTime() {

        return PreferenceUtil
                .getInstance()
                .getLong(workTimeKey, 0L);

    }

    /**
     * Defaults to true when the flag has never been written.
     */
    public static Boolean isWorkEnabled() {
        return PreferenceUtil
                .getInstance()
                .getBoolean(workRunKey, true);

    }

    public static void saveCleanLastTime() {

        PreferenceUtil
                .getInstance()
                .putLong(cleanLastTimeKey, System.currentTimeMillis());
    }

    public static void saveCleanLastTimeDuan() {

        PreferenceUtil
                .getInstance()
                .putLong("KEY_CLEAN_LAST_TIME_DUAN", System.currentTimeMillis());
    }

    public static void setTaskTime(long model) {

        PreferenceUtil
                .getInstance()
                .putLong(taskTimeKey, model);
    }

    public static void setCleanRandom(int model) {

        PreferenceUtil
                .getInstance()
                .putInt(cleanRandomKey, model);
    }

    public static void setWorkNumber(int model) {

        PreferenceUtil
                .getInstance()
                .putInt(workNumberKey, model);
    }

    public static void setWorkTime(long model) {

        PreferenceUtil
                .getInstance()
                .putLong(workTimeKey, model);
    }

    public static void setWorkEnabled(boolean model) {

        PreferenceUtil
                .getInstance()
                .putBoolean(workRunKey, model);
    }

}
