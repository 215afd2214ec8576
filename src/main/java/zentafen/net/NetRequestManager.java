/*
 * Builds string maps of common request parameters in the Map<String, String> shape the Api methods
 * accept, and holds a CompositeDisposable for RxJava subscriptions. getBaseParams and
 * getDefaultParams return the same four entries; getDeviceParams and getDeviceParamsCopy return
 * those four plus a params entry describing the device. Each call creates a new HashMap, so a
 * caller can add its own keys without affecting other requests. The static builders read
 * BaseApplication state and need the application instance to exist.
 */
package zentafen.net;

import com.igexin.sdk.PushManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import zentafen.BaseApplication;
import zentafen.utils.AppUtils;
import zentafen.utils.DeviceUtils;
import zentafen.utils.SystemUtils;

public class NetRequestManager {
    /**
     * Collects subscriptions so they can be cancelled together through clear() or dispose().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Map<String, String> getBaseParams() {
        Map<String, String> netParams = new HashMap<>();
        netParams.put("channel", BaseApplication.channel);
        netParams.put("ver", AppUtils.getVersionName());
        netParams.put("clientid", DeviceUtils.getDeviceUUID(BaseApplication.getInstance()));
        netParams.put("app", "android");

        return netParams;
    }

    //获取设备信息
    public static Map<String, String> getDeviceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("channel", BaseApplication.channel);
        map.put("ver", AppUtils.getVersionName());
        map.put("clientid", DeviceUtils.getDeviceUUID(BaseApplication.getInstance()));
        map.put("app", "android");
        // The params value is one line of labeled fields joined by ---, with no trailing
        // separator, e.g. 手机厂商：<brand>---手机型号：<model>---...---channel：<channel>; there are ten
        // segments in all, the last three being the push client id (CID), the version and the
        // channel.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("手机厂商：");
        stringBuilder.append(SystemUtils.getDeviceBrand());
        stringBuilder.append("---");
        stringBuilder.append("手机型号：");
        stringBuilder.append(SystemUtils.getDeviceModel());
        stringBuilder.append("---");
        stringBuilder.append("手机当前系统语言：");
        stringBuilder.append(SystemUtils.getSystemLanguage());
        stringBuilder.append("---");
        stringBuilder.append("Android系统版本号：");
        stringBuilder.append(SystemUtils.getSystemVersion());
        stringBuilder.append("---");
        stringBuilder.append("手机设备名：");
        stringBuilder.append(SystemUtils.getDeviceName());
        stringBuilder.append("---");
        stringBuilder.append("主板名：");
        stringBuilder.append(SystemUtils.getBoardName());
        stringBuilder.append("---");
        stringBuilder.append("手机厂商名：");
        stringBuilder.append(SystemUtils.getDeviceManufacturer());
        stringBuilder.append("---");
        stringBuilder.append("CID：");
        // CID comes from PushManager; StringBuilder appends a null result as the text null rather
        // than failing.
        stringBuilder.append(PushManager.getInstance().getClientid(BaseApplication.getInstance()));
        stringBuilder.append("---");
        stringBuilder.append("ver：");
        stringBuilder.append(AppUtils.getVersionName());
        stringBuilder.append("---");
        stringBuilder.append("channel：");
        stringBuilder.append(BaseApplication.channel);
        map.put("params", stringBuilder.toString());
        return map;
    }

    //获取设备信息
    public static Map<String, String> getDeviceParamsCopy() {

        // Builds exactly the same map and params string as getDeviceParams; the two are separate
        // code, so editing one leaves the other unchanged.
        Map<String, String> map = new HashMap<>();

        map.put("channel", BaseApplication.channel);
        map.put("ver", AppUtils.getVersionName());
        map.put("clientid", DeviceUtils.getDeviceUUID(BaseApplication.getInstance()));
        map.put("app", "android");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("手机厂商：");
        stringBuilder.append(SystemUtils.getDeviceBrand());
        stringBuilder.append("---");

        stringBuilder.append("手机型号：");
        stringBuilder.append(SystemUtils.getDeviceModel());
        stringBuilder.append("---");

        stringBuilder.append("手机当前系统语言：");
        stringBuilder.append(SystemUtils.getSystemLanguage());
        stringBuilder.append("---");

        stringBuilder.append("Android系统版本号：");
        stringBuilder.append(SystemUtils.getSystemVersion());
        stringBuilder.append("---");

        stringBuilder.append("手机设备名：");
        stringBuilder.append(SystemUtils.getDeviceName());
        stringBuilder.append("---");

        stringBuilder.append("主板名：");
        stringBuilder.append(SystemUtils.getBoardName());
        stringBuilder.append("---");

        stringBuilder.append("手机厂商名：");
        stringBuilder.append(SystemUtils.getDeviceManufacturer());
        stringBuilder.append("---");

        stringBuilder.append("CID：");
        stringBuilder.append(PushManager.getInstance().getClientid(BaseApplication.getInstance()));
        stringBuilder.append("---");

        stringBuilder.append("ver：");
        stringBuilder.append(AppUtils.getVersionName());
        stringBuilder.append("---");

        stringBuilder.append("channel：");
        stringBuilder.append(BaseApplication.channel);
        map.put("params", stringBuilder.toString());

        return map;
    }


    /**
     * Identical in content to getBaseParams; both produce a fresh map on each call.
     */
    public static Map<String, String> getDefaultParams() {
        Map<String, String> netParams = new HashMap<>();
        netParams.put("channel", BaseApplication.channel);
        netParams.put("ver", AppUtils.getVersionName());
        netParams.put("clientid", DeviceUtils.getDeviceUUID(BaseApplication.getInstance()));
        netParams.put("app", "android");

        return netParams;
    }

    /**
     * After dispose() the container stays disposed and RxJava disposes anything added later at
     * once; clear() is the call for a manager that will be reused.
     */
    public void dispose() {
        disposables.dispose();
    }

    /**
     * Disposes the current subscriptions but leaves the container open for new ones.
     */
    public void clear() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
