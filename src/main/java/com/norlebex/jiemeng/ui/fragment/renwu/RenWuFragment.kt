/*
 * Hosts the scratch-card web page in a JsBridge WebView. The page is loaded with the device id and
 * login token, and page actions (links, ad requests, round results) are answered through
 * registered handlers. loadAdConfig picks one random ad slot at start and on every resume, and
 * sets either the rewarded-video or the interstitial field. The "guagualeAdShow" and
 * "guagualeAdChaPing" handlers then show whichever instance exists. A "renwu" LiveEventBus post
 * reloads the page.
 */
package com.norlebex.jiemeng.ui.fragment.renwu

import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.lib_util.ThreadUtils
import org.apache.commons.lang3.RandomUtils
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_gua_gua_ka.*
import zentafen.BaseApplication
import zentafen.UmengEvents
import zentafen.ads.FullAdListener
import zentafen.ads.InterstitialAd
import zentafen.ads.RewardedVideoAd
import zentafen.date.DataManager
import zentafen.date.ScratchCardData
import zentafen.net.ApiConstants
import zentafen.ui.mvp.BaseLifecycleFragment
import zentafen.utils.DeviceUtils
import zentafen.utils.ToastUtils

class RenWuFragment : BaseLifecycleFragment<RenWuPresenter>(), TaskContract.View {

    /**
     * Time in milliseconds of the last accepted submitFromWeb call; rejected calls leave it
     * unchanged.
     */
    private var lastClickTime: Long = 0
    /**
     * Raw JSON from the page's guagualeDone call, read later by processRewardEnd on the UI thread.
     */
    private var rewardEndJson: String? = null


    private var rewardVideoAd: RewardedVideoAd? = null

    override fun createPresenter(): RenWuPresenter {
        return RenWuPresenter(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so both the base handling and WebView history navigation
        // happen on the same press.
        webView.goBack()
    }

    override fun initView(view: View?) {
        UmengEvents.reportEventDefault("um_hy")
        initWebView()
        observeRenwuEvent()
    }

    /**
     * 观察刷新事件
     */
    fun observeRenwuEvent() {
        // Observing with this fragment as lifecycle owner ties the subscription to the fragment;
        // every post reloads the current page.
        LiveEventBus.get("renwu", String::class.java)
            .observe(this) {
                webView!!.reload()
            }

    }

    private fun initWebView() {
        //加载广告
        loadAdConfig()
        // 提供一个默认的处理方式
        webView!!.setDefaultHandler(DefaultHandler())
        webView!!.webChromeClient = WebChromeClient()
        val clientid = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        val token = DataManager.getLoginData().token
        // The base URL gets page=guaguale plus clientid and token as query parameters.
        webView!!.loadUrl(ApiConstants.getBaseUrl() + "?page=guaguale&clientid=" + clientid + "&token=" + token)


        // JsBridge的核心调用动作，注册了一个叫“submitFromWeb”的动作
        webView!!.registerHandler("submitFromWeb") { data, callback ->
            // 这是js传出来的数据
            // 防连点

            val time = Calendar.getInstance().timeInMillis
            // With a 3000 ms interval, a call at 10000 is accepted, one at 12000 (2000 later)
            // shows the toast and gets no callback, and one at 13500 is accepted.
            if (time - lastClickTime > CLICK_INTERVAL) {
                lastClickTime = time
                Log.e("指定接收到js的数据：", data)
                // Only http or https payloads are loaded into the WebView; other payloads are
                // still acknowledged.
                if (isWebUrl(data)) {
                    webView!!.loadUrl(data)
                }
                callback.onCallBack("接收成功回传js")
            } else {
                ToastUtils.show("操作太快,请稍后。。。。")
            }
        }
        webView!!.registerHandler("guagualeCLose") { _, callback ->
            callback.onCallBack("接收成功回传js")
        }
        // The interstitial is shown on the UI thread only if already loaded. The page gets its
        // callback right away, not after the ad.
        webView!!.registerHandler("guagualeAdChaPing") { _, callback ->
            ThreadUtils.runOnUiThread {
                // 判断插屏广告是否准备（load成功）
                if (interstitialAd?.isReady() == true) {
                    // 曝光广告
                    interstitialAd!!.show(requireActivity())
                }
            }
            callback.onCallBack("接收成功回传js")
        }
        webView!!.registerHandler("guagualeExit") { _, callback ->
            callback.onCallBack("接收成功回传js")
        }
        webView!!.registerHandler("guagualeDone") { data, callback ->
            Log.e("刮奖结束", data)
            // Stored before posting, so processRewardEnd sees this payload when it runs.
            rewardEndJson = data
            ThreadUtils.runOnUiThread {
                processRewardEnd()
            }
            callback.onCallBack("接收成功回传js")
        }
        webView!!.registerHandler("guagualeAdShow") { data, callback ->
            /**
             * 刮奖结束5次 先显示视频广告
             */
            Log.e("刮奖结束5次先显示视频广告", data)
            loadAndShowAds()
            callback.onCallBack("接收成功回传js")
        }
    }


    private fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * Each instance that exists gets a listener that reloads it after an error, or after showing
     * once it is no longer ready. Then it is shown if ready, otherwise loaded for a later call.
     * Both run when both fields are set.
     */
    private fun loadAndShowAds() {
        // 加载并显示激励视频广告
        if (rewardVideoAd != null) {
            rewardVideoAd!!.setListener(object : FullAdListener {
                override fun onAdError() {
                    super.onAdError()
                    rewardVideoAd!!.load()
                }

                override fun onAdShow() {
                    super.onAdShow()
                    if (!rewardVideoAd!!.isReady()) {
                        rewardVideoAd!!.load()
                    }
                }

                override fun onAdClose() {
                }
            })
            // 实际展示代码
            if (rewardVideoAd!!.isReady()) {
                rewardVideoAd!!.show(requireActivity())
            } else {
                rewardVideoAd!!.load()
            }
        }

        if (interstitialAd != null) {
            interstitialAd!!.setListener(object : FullAdListener {
                override fun onAdError() {
                    super.onAdError()
                    interstitialAd!!.load()
                }

                override fun onAdShow() {
                    super.onAdShow()
                    if (!interstitialAd!!.isReady()) {
                        interstitialAd!!.load()
                    }
                }

                override fun onAdClose() {
                }
            })
            if (interstitialAd!!.isReady()) {
                interstitialAd!!.show(requireActivity())
            } else {
                interstitialAd!!.load()
            }
        }


    }

    /**
     * Set only by loadAdConfig; a later pick of a rewarded slot does not clear it.
     */
    private var interstitialAd: InterstitialAd? = null

    private fun loadAdConfig(){
        // An empty list stops here. A null list passes, but randomIndex becomes null and no ad is
        // created.
        if (DataManager.getAdConfig().guakajilishipin001?.isEmpty()==true){
            return
        }
        val adList = DataManager.getAdConfig().guakajilishipin001
        // The upper bound is exclusive: a list of 3 gives an index from 0 to 2.
        val randomIndex = adList?.let { RandomUtils.nextInt(0, it.size) }
        // When ads are disabled, instances created earlier stay in their fields.
        if (DataManager.isAdEnabled()) {
            // Only open entries (isopen 1) create an ad: type 2 gives a rewarded video, and any other
            // type gives an interstitial. This runs again on every resume and may replace the instance.
            if (randomIndex?.let { adList?.get(it)?.isopen } == 1 && adList!![randomIndex!!].type == 2) {
                // 创建激励视频广告实例
                rewardVideoAd = RewardedVideoAd(requireActivity(), adList!![randomIndex!!].platform_position)
                // 加载激励视频广告
                rewardVideoAd!!.load()
            } else {
                // 创建插屏广告实例
                if (randomIndex?.let { adList?.get(it)?.isopen } == 1) {
                    interstitialAd = InterstitialAd(requireActivity(), adList!![randomIndex!!].platform_position)
                    // 加载插屏广告
                    interstitialAd!!.load()
                }
            }
        }
    }



    // 定义插屏广告实例
    override var popupAd: InterstitialAd? = null

    /**
     * 刮刮乐奖励某一次 结束回调
     */
    fun processRewardEnd() {
        // rewardEndJson is set just before the UI-thread post in guagualeDone, so it is non-null
        // here; an empty payload shows nothing.
        if (rewardEndJson!!.isEmpty()){
            return
        }
        val scratchCardData = Gson().fromJson(rewardEndJson, ScratchCardData::class.java)
        val jingyan = scratchCardData.jingyan
        UmengEvents.reportEventDefault("um_hy_guaka")
        //玩一次
        UmengEvents.reportEventDefault("um_hy_guaka_wan")
        // The coin value jb is passed as text, and jingyan as parsed.
        showScoreDialog(scratchCardData.jb.toString(), jingyan)
    }

    override fun onResume() {
        super.onResume()
        // A new random slot is picked on each resume, so the ad type can change between visits.
        loadAdConfig()
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gua_gua_ka
    }

    companion object {
        /**
         * In milliseconds, since it is compared with Calendar.timeInMillis differences.
         */
        const val CLICK_INTERVAL = 3000
    }
}
