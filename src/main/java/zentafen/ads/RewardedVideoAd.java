/*
 * Follows the same shape as the interstitial wrapper, but over the rewarded package's a_2 manager.
 * Construction registers this object as the manager's callback, load requests an ad, isReady gates
 * show, and release passes null to the manager and drops it. The callbacks log and forward to the
 * optional FullAdListener, adding reward and play-end events, and the load-failure callback also
 * reports to Umeng analytics.
 */
package zentafen.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.a.d.b.b_2;
import b.a.d.b.p;
import b.a.f.d.a_2;
import b.a.f.d.c_2;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoAd implements c_2 {

    private final Context context;
    private final String tag = RewardedVideoAd.class.getSimpleName();
    private FullAdListener listener;
    private a_2 adManager;
    private String adId;

    /**
     * When the argument's static type is Activity, Java picks the Activity overload below; both
     * set up the manager the same way.
     */
    public RewardedVideoAd(Context activity, String adId) {
        this.context = activity;
        this.adId = adId;
        adManager = new a_2(activity, adId);
        adManager.l(this);
    }

    public RewardedVideoAd(Activity activity, String adId) {
        this.context = activity;
        this.adId = adId;

        adManager = new a_2(activity, adId);
        adManager.l(this);
    }


    /**
     * Passes null to l, the method the constructors use to register this object, then drops the
     * manager; afterwards isReady is false and load and show do nothing.
     */
    public void release() {
        if (adManager != null) {
            adManager.l(null);
            adManager = null;
        }
    }

    public boolean isReady() {
        return adManager != null && adManager.g();
    }

    /**
     * Returns silently when adId is null or empty, context is missing or the ad was released. No
     * error callback is raised.
     */
    public void load() {
        // Unlike the interstitial load, a request that goes ahead is not logged.
        if (TextUtils.isEmpty(adId) || context == null || adManager == null) {
            return;
        }
        adManager.i();
    }

    public void setListener(final FullAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity baseResultActivity) {
        if (isReady()) {
            adManager.n(baseResultActivity);
        }
    }

    /**
     * Sends the error's c() text to Umeng under event TopOnRewardAd, logs a() and f(), then calls
     * onAdError.
     */
    @Override
    public void a(p adError) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ADid", adId);
        map.put("adError", adError.c() + "   ADid " + adId);
        MobclickAgent.onEvent(context, "TopOnRewardAd", "ADid: " + adId + " " + adError.c());
        Logger.log(tag, "onRewardedVideoLoadFailure>>>" + adError.a() + ">>>" + adError.f());
        if (listener != null) {
            listener.onAdError();
        }
    }

    /**
     * Only logged: the listener is not told, so this error raises neither onAdError nor onAdClose.
     */
    @Override
    public void h(p adError, b_2 atAdInfo) {
        Logger.log(tag, "onRewardedVideoPlaybackError");
    }

    @Override
    public void d(b_2 atAdInfo) {

        Logger.log(tag, "onRewardedVideoClosed");
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void i() {
        Logger.log(tag, "onRewardedVideoLoadSuccess");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * onAdShow is forwarded before any atAdInfo getter is read.
     */
    @Override
    public void g(b_2 atAdInfo) {
        Logger.log(tag, "onRewardedVideoStartedmAdId ===>" + adId);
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
    public void f(b_2 atAdInfo) {
        Logger.log(tag, "onRewardedVideoClicked");
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Forwards as onAdRewarded, the only place this class calls that listener method.
     */
    @Override
    public void e(b_2 atAdInfo) {
        Logger.log(tag, "onRewardedVideoCompleted");
        if (listener != null) {
            listener.onAdRewarded();
        }
    }

    /**
     * Forwards as onAdPlayEnd, a callback separate from the reward event above.
     */
    @Override
    public void c(b_2 atAdInfo) {
        Logger.log(tag, "onRewardedVideoAdPlayEnd");
        if (listener != null) {
            listener.onAdPlayEnd();
        }
    }
}
