/*
 * Loads a page in a bridge web view at ApiConstants' base URL plus the "Url" extra, reusing the
 * activity_web_tong layout. It answers every "article_tap" call from the page with a fixed
 * acknowledgement. The back key moves back through page history before it finishes the activity.
 */
package com.norlebex.jiemeng.ui.web

import android.view.KeyEvent
import android.webkit.WebChromeClient
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.norlebex.jiemeng.R
import zentafen.net.ApiConstants
import zentafen.ui.BaseActivity

class WenZhangActivity : BaseActivity() {
    private fun initWebView() {
        val webView = findViewById<BridgeWebView>(R.id.webView)

        // 配置BridgeWebView
        webView.setDefaultHandler(DefaultHandler())
        webView.webChromeClient = WebChromeClient()

        // 加载URL
        val url = intent.getStringExtra("Url")
        // The extra is appended to the base URL as-is, so it must be a path relative to that base.
        webView.loadUrl(ApiConstants.getBaseUrl() + url)
    }
    private fun registerJsHandler() {
        val webView = findViewById<BridgeWebView>(R.id.webView)
        webView.registerHandler("article_tap") { data, function ->
            replyToJs(data, function)
        }
    }
    /**
     * The payload is ignored; only the acknowledgement is sent back to the page.
     */
    private fun replyToJs(data: String?, function: CallBackFunction) {
        function.onCallBack("接收成功回传js")
    }
    override fun initViews() {
        initWebView()
        registerJsHandler()
    }

    fun onDataLoaded() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_tong
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * It goes back in page history and consumes the key if possible. Otherwise it finishes, then
     * passes the key to the default handling.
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
}
