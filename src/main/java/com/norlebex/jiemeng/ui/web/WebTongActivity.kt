/*
 * Shows a web page, taken from the "Url" extra, in a bridge web view, and lets that page ask for a
 * points popup. The page calls the "article_tap" handler with a JSON payload. handleArticleTap
 * passes the payload to showRewardDialog and then answers the page with a fixed acknowledgement.
 * showRewardDialog replaces whatever popup the inherited dialog field holds with one built from
 * dialog_jifen and shows it, adding a banner ad when that is switched on. The back key steps back
 * through the page history before it closes the activity.
 */
package com.norlebex.jiemeng.ui.web

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.WebTanData
import zentafen.CustomDialog
import zentafen.ads.BannerAdView
import zentafen.ads.SimpleAdListener
import zentafen.date.DataManager
import zentafen.ui.BaseActivity

class WebTongActivity : BaseActivity() {
    /**
     * Banner listener whose callbacks do nothing, so ad load, show and close events cause no
     * action here.
     */
    class AdCallback : SimpleAdListener {
        override fun onAdLoaded() {
        }

        override fun onAdShow() {

        }

        override fun onAdClose() {

        }
    }

    /**
     * The page is loaded only when the "Url" extra is present; without it the view stays empty,
     * but the JS handler is still registered.
     */
    private fun initWebView() {
        val webView = findViewById<BridgeWebView>(R.id.webView)

        // 配置BridgeWebView
        webView.setDefaultHandler(DefaultHandler())
        webView.webChromeClient = WebChromeClient()

        // 加载URL
        val url = intent.getStringExtra("Url")
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    /**
     * Takes a View so it can be passed as a click-listener reference; it dismisses the current
     * popup only if it is showing.
     */
    private fun dismissDialog(view: View) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
    private fun finishActivity(view: View) {
        finish()
    }

    /**
     * The name "article_tap" must match the handler name the page's JavaScript calls.
     */
    private fun registerJsHandler() {
        val webView = findViewById<BridgeWebView>(R.id.webView)
        webView.registerHandler("article_tap") { data, function ->
            handleArticleTap(data, function)
        }
    }

    private fun handleArticleTap(data: String?, function: CallBackFunction) {
        showRewardDialog(data)
        // The acknowledgement goes back to the page even when showRewardDialog returned early and
        // showed nothing.
        function.onCallBack("接收成功回传js")
    }

    /**
     * Order: toolbar title and back button first, then web view setup, then the JS handler on that
     * same view.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.tool_title).text = "详情"
        findViewById<ImageView>(R.id.tool_back).setOnClickListener(::finishActivity)
        initWebView()
        registerJsHandler()
    }

    fun showRewardDialog(data: String?) {


        // 先检查数据是否为空
        if (data == null) {

            return
        }
        
        // The payload is JSON mapped onto WebTanData. Only its jifen and jingyan fields are
        // read below; a payload that isn't JSON or lacks one of them shows no dialog.
        val userPointsData = try {
            Gson().fromJson(data, WebTanData::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        // Gson leaves a missing field null whatever its declared type.
        if (userPointsData.jifen as String? == null || userPointsData.jingyan as String? == null) {
            return
        }


        // 先关闭旧对话框
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }

        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.dialog_jifen, null)
        val guanggao: FrameLayout = view.findViewById(R.id.guanggao)
        val fanhui = view.findViewById<ImageView>(R.id.pop_back)

        // 检查并设置文本
        if (userPointsData.jifen.contains("上限") && userPointsData.jingyan.contains("限额")) {
            view.findViewById<TextView>(R.id.jifensize).text = userPointsData.jifen
            view.findViewById<TextView>(R.id.jingyann).text = userPointsData.jingyan
        } else {
            view.findViewById<TextView>(R.id.jifensize).text = "积分+${userPointsData.jifen}"
            view.findViewById<TextView>(R.id.jingyann).text = "经验+${userPointsData.jingyan}"
        }

        fanhui.setOnClickListener(::dismissDialog)

        // 广告处理（如果有）
        if (DataManager.isAdEnabled()) {
            // A missing jifenbanner001 config gives null, which is not equal to 1, so no banner is
            // created.
            if (DataManager.getAdConfig().jifenbanner001?.isopen == 1) {
                val bannerAdView =
                    BannerAdView(
                        this,
                        DataManager.getAdConfig().jifenbanner001?.platform_position,
                        guanggao,
                        AdCallback()
                    )
                bannerAdView.pause()
            }
        }

        // 创建对话框
        dialog = CustomDialog(this, 0, 2, view, R.style.MyDialogTheme)

        // Not cancelable, so the back key does not close it; the pop_back image closes it through
        // dismissDialog.
        dialog!!.setCancelable(false)

        // 显示前再检查Activity状态

        if (dialog != null && !isFinishing) {
            try {
                dialog!!.show()

            } catch (e: Exception) {

            }
        }
    }


    override fun onBackPressed() {
        finish()
    }

    /**
     * With page history, going back consumes the key. Without it, the activity finishes and the
     * key then goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val webView = findViewById<BridgeWebView>(R.id.webView)
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            } else {
                onBackPressed()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onDataLoaded() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_tong
    }
}
