/*
 * Drives an interstitial through the SDK's a_2 manager. A constructor builds the manager with the
 * window size and registers this object as its c_2 callback. load then requests an ad, isReady
 * gates show, and release passes null to the manager and drops it. The callbacks log, report
 * failures to Umeng analytics and forward to the optional FullAdListener, which may be set at any
 * time because each forward checks it for null.
 */
package zentafen.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.a.d.b.b_2;
import b.a.d.b.p;
import b.a.e.d.a_2;
import b.a.e.d.c_2;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd implements c_2 {
    private final Context context;
    private final String tag = InterstitialAd.class.getSimpleName();
    private a_2 adManager;
    private FullAdListener listener;
    private String adId;

    /**
     * Passes the full window size as Integer values under key_width and key_height before
     * registering this object with l.
     */
    public InterstitialAd(Activity activity, String adId) {
        this.context = activity;
        this.adId = adId;
        release();
        adManager = new a_2(activity, adId);

        int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        Map<String, Object> sizeMap = new HashMap<>();
        sizeMap.put("key_width", windowWidth);
        sizeMap.put("key_height", windowHeight);

        adManager.m(sizeMap);
        adManager.l(this);
    }

    /**
     * Passes 70% of the window width, which boxes as a Double (1080 gives 756.0), while the height
     * stays an Integer.
     */
    public InterstitialAd(Activity activity, String adId, final String aaa) {
        this.context = activity;
        this.adId = adId;
        release();

        int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        Map<String, Object> sizeMap = new HashMap<>();
        sizeMap.put("key_width", windowWidth * 0.7);
        sizeMap.put("key_height", windowHeight);
        adManager = new a_2(activity, adId);
        adManager.m(sizeMap);
        adManager.l(this);
    }

    /**
     * Passes null to l, the method the constructors use to register this object, then drops the
     * manager; afterwards isReady is false, load returns early and show does nothing, since only a
     * constructor creates a manager.
     */
    public void release() {
        if (adManager != null) {
            adManager.l(null);
            adManager = null;
        }
    }

    /**
     * Checks adManager for null first, so a call after release returns false instead of throwing.
     */
    public boolean isReady() {
        return adManager != null && adManager.g();
    }

    /**
     * Returns silently when context is missing, adId is null or empty (TextUtils.isEmpty treats
     * null as empty) or the ad was released. No error callback is raised.
     */
    public void load() {
        if (context == null || TextUtils.isEmpty(adId) || adManager == null) {
            return;
        }
        adManager.i();
        Logger.log(tag, "interstitial load");
    }

    public void setListener(final FullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows on the given activity only when ready; an unready call is dropped with no error
     * callback, so callers check isReady or wait for onAdLoaded.
     */
    public void show(Activity baseResultActivity) {
        if (isReady()) {
            adManager.n(baseResultActivity);
        }
    }

    /**
     * Sends the error's c() text to Umeng under event TopOnInterAd with the placement id, logs a()
     * and f(), then calls onAdError.
     */
    @Override
    public void f(p atAdError) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ADid", adId);
        map.put("adError", atAdError.c() + "   ADid " + adId);
        MobclickAgent.onEvent(context, "TopOnInterAd", "ADid: " + adId + " " + atAdError.c());
        Logger.log(tag, "onInterstitialFailed>>>" + atAdError.a() + ">>>>" + atAdError.f() +">>>>>"+ adId);
        if (listener != null) {
            listener.onAdError();
        }
    }

    @Override
    public void h() {
        Logger.log(tag, "onInterstitialLoadedmAdId ====>" + adId);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }


    @Override
    public void e(b_2 atAdInfo) {
        Logger.log(tag, "onInterstitialDismissed");
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * onAdShow is forwarded before any atAdInfo getter runs, so the listener is told even if one
     * of them throws.
     */
    @Override
    public void g(b_2 atAdInfo) {
        Logger.log(tag, "onInterstitialShown");
        if (listener != null) {
            listener.onAdShow();
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adunit_id", atAdInfo.A());
        map.put("adunit_name", "");
        map.put("adunit_format", atAdInfo.z());
        map.put("currency", atAdInfo.j());
        map.put("publisher_revenue", atAdInfo.r());
        map.put("network_name", atAdInfo.p());
        map.put("network_placement_id", atAdInfo.q());
        map.put("adgroup_name", "");
        map.put("adgroup_type", "");
        map.put("adgroup_priority", atAdInfo.g());
        map.put("precision", atAdInfo.n());
        map.put("adgroup_id", atAdInfo.f());
        map.put("id", atAdInfo.x());
        map.put("af_revenue", atAdInfo.r());
        map.put("segment_id", atAdInfo.w());
    }

    @Override
    public void i(b_2 atAdInfo) {
        Logger.log(tag, "onInterstitialClicked");
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void a(b_2 atAdInfo) {

    }

    @Override
    public void c(b_2 atAdInfo) {

    }

    @Override
    public void d(p atAdError) {

    }
}
