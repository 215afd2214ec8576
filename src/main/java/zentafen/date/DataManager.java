/*
 * Static accessors for app state persisted across launches: login data in KvStore and every other
 * value in PreferenceUtil. The app and ad configurations are stored as Gson JSON strings and
 * parsed again on every read. When nothing is stored, bundled default JSON is parsed instead.
 * Nothing is cached, so callers see the latest saved value.
 */
package zentafen.date;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norlebex.jiemeng.data.AdConfigData;
import com.norlebex.jiemeng.data.AppConfigData;
import com.norlebex.lib_util.PreferenceUtil;
import zentafen.net.model.ConfigJsonStrings;
import zentafen.storage.KvStore;

import java.io.Serializable;

public class DataManager implements Serializable{
    private static final String firstOpenKey = "key_first_open";
    private static final String firstOpenTimeKey = "KEY_FIRST_OPEN_TIME";
    private static final String oaIdKey = "oaId";
    private static final String outerIdKey = "outerId";
    private static final String loginKey = "KEY_LOGIN";
    private static final String adConfigKey = "KEY_CONFIG";

        @SuppressLint("MissingPermission")
        public static LogInData.Data getLoginData() {
            return KvStore
                    .INSTANCE
                    .getParcelable(loginKey, LogInData.Data.class);
        }

        @SuppressLint("MissingPermission")
        public static AppConfigData.Data getAppConfig(){
                // An empty stored string selects the bundled default JSON instead of the saved
                // one.
                String configJson = PreferenceUtil
                        .getInstance()
                        .getString("KEY_APP_CONFIG");
                if (configJson.isEmpty()){
                    return new Gson().fromJson(ConfigJsonStrings.APP_CONFIG_JSON, AppConfigData.Data.class);
                }
                return new Gson().fromJson(configJson,AppConfigData.Data.class);
        }
        @SuppressLint("MissingPermission")
        public static AdConfigData.Data getAdConfig(){
        String configJson = PreferenceUtil
                .getInstance()
                .getString(adConfigKey);
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(configJson)){
            return new Gson().fromJson(ConfigJsonStrings.AD_CONFIG_JSON, AdConfigData.Data.class);
        }
        return new Gson().fromJson(configJson,AdConfigData.Data.class);
    }

    public static void saveLoginData(LogInData.Data model) {

        KvStore
                .INSTANCE
                .putParcelable( loginKey, model);
    }
    public static void setOaId(String model) {

        PreferenceUtil
                .getInstance()
                .putString(oaIdKey, model);
    }
    public static void setOuterId(String model) {

        PreferenceUtil
                .getInstance()
                .putString(outerIdKey, model);
    }


    public static String getOaId() {

        return PreferenceUtil
                .getInstance()
                .getString(oaIdKey);
    }
    public static String getOuterId() {

        return PreferenceUtil
                .getInstance()
                .getString(outerIdKey);
    }

    /**
     * Returns 0 when saveFirstOpenTime has never run.
     */
    public static Long getFirstOpenTime() {

        return PreferenceUtil
                .getInstance()
                .getLong(firstOpenTimeKey, 0L);

    }
    public static void saveFirstOpenTime() {
        // Each call overwrites the stored time, so it records the latest call, not the first,
        // unless callers guard it with isFirstOpen.
        long currentTimeMillis = System.currentTimeMillis();
        //设置首次打开时间
        PreferenceUtil
                .getInstance()
                .putLong(firstOpenTimeKey, currentTimeMillis);
    }
    public static void saveAppConfig(AppConfigData.Data model) {

        PreferenceUtil
                .getInstance()
                .putString("KEY_APP_CONFIG", new Gson().toJson(model));
    }
    public static void saveAdConfig(AdConfigData.Data model) {

        PreferenceUtil
                .getInstance()
                .putString(adConfigKey, new Gson().toJson(model));
    }
    /**
     * Defaults to true until setFirstOpenDone writes false.
     */
    public static boolean isFirstOpen() {

        return PreferenceUtil
                .getInstance()
                .getBoolean(firstOpenKey, true);

    }
    public static boolean isAdEnabled(){
        // Only an allopen value of exactly 1 enables ads; any other value, including 0, disables
        // them.
        return getAdConfig().getAllopen()==1;
    }
    public static void setFirstOpenDone() {
        PreferenceUtil
                .getInstance()
                .putBoolean(firstOpenKey, false);

    }

}
