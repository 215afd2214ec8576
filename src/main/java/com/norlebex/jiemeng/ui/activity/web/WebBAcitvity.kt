/*
 * Shows a web page inside a toolbar screen, taking the page address and toolbar title from the
 * intent extras "url" and "title". initViews builds an AgentWeb into the R.id.webView LinearLayout
 * and starts loading the page. It then tunes the WebView settings and routes key events to
 * handleKeyDown. The agentWeb field is shared by the key handler and the pause, resume and destroy
 * overrides, which forward to AgentWeb's webLifeCycle. onPause and onDestroy dereference agentWeb
 * with !!, so they expect initViews to have set it first.
 */
package com.norlebex.jiemeng.ui.activity.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.norlebex.jiemeng.AppBuildConfig
import com.norlebex.jiemeng.R
import zentafen.ui.BaseActivity
import zentafen.utils.StatusBarUtil

/**
 * Hosts the page; setAgentWeb can replace the instance that the key handler and lifecycle
 * callbacks use.
 */
class WebBAcitvity : BaseActivity() {
    private var agentWeb: AgentWeb? = null

    fun initData() {}

    private fun finishActivity(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_ba
    }

    // Back key goes back in the web history first and closes the page once there is none left
    private fun handleKeyDown(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Action 0 is KeyEvent.ACTION_DOWN, so the matching key-up does not trigger the same step
        // a second time.
        if (keyEvent.action == 0) {
            // KeyCode 4 is KeyEvent.KEYCODE_BACK; returning true consumes the event once the
            // WebView has stepped back.
            if (keyCode == 4) {
                if (agentWeb!!.webCreator.webView.canGoBack()) {
                    agentWeb!!.webCreator.webView.goBack()
                    return true
                }
            }
            // Reached only when there is no history left to go back to, so the screen closes
            // instead.
            if (keyCode == 4) {
                finish()
            }
        }
        // False leaves the event unconsumed for every other key and for key-up events.
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        StatusBarUtil.setColor(this,resources.getColor(R.color.app_C69B69))
        val llvlayout = findViewById<LinearLayout>(R.id.webView)

        findViewById<TextView>(R.id.tool_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.tool_back).setOnClickListener { view -> finishActivity(view) }

        val url = intent.getStringExtra("url")


        // The -1 values are LayoutParams.MATCH_PARENT, so the page fills the container. A
        // main-frame load error shows the agentweb_error_page layout, and go(url) starts loading
        // the address from the intent.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(llvlayout, -1, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 3)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebChromeClient(WebViewChromeClient())
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)

        // AgentWeb debugging is switched on in debug builds only.
        if (AppBuildConfig.DEBUG) AgentWebConfig.debug()

        // These settings are applied after go(url) has already started the load.
        if (agentWeb != null) {
            agentWeb!!.webCreator.webView.overScrollMode = 2
            agentWeb!!.webCreator.webView.settings.javaScriptEnabled = true
            // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached copies are used even when
            // they are stale, and the network only on a miss.
            agentWeb!!.webCreator.webView.settings.cacheMode = 1
            agentWeb!!.webCreator.webView.settings.useWideViewPort = true
            agentWeb!!.webCreator.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            agentWeb!!.webCreator.webView.settings.loadsImagesAutomatically = true
            agentWeb!!.webCreator.webView.settings.setNeedInitialFocus(true)
            agentWeb!!.webCreator.webView.settings.useWideViewPort = true
            agentWeb!!.webCreator.webView.settings.loadWithOverviewMode = true
            agentWeb!!.webCreator.webView.settings.domStorageEnabled = true
            agentWeb!!.webCreator.webView.settings.builtInZoomControls = false
            agentWeb!!.webCreator.webView.settings.setSupportZoom(false)
            // File access stays on, but the next two lines stop scripts on file URLs from reading
            // other files or other origins.
            agentWeb!!.webCreator.webView.settings.allowFileAccess = true
            agentWeb!!.webCreator.webView.settings.allowFileAccessFromFileURLs = false
            agentWeb!!.webCreator.webView.settings.allowUniversalAccessFromFileURLs = false

            agentWeb!!.webCreator.webView.setOnKeyListener { view, keyCode, keyEvent -> this.handleKeyDown(view, keyCode, keyEvent) }
        }

    }

    /**
     * Every override only calls super; the instance is passed to AgentWeb in initViews.
     */
    internal class WebViewChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    fun getAgentWeb(): AgentWeb? {
        return agentWeb
    }

    fun setAgentWeb(agentWeb: AgentWeb?) {
        this.agentWeb = agentWeb
    }

    /**
     * The web lifecycle is torn down before the activity's own destroy runs.
     */
    override fun onDestroy() {
        agentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        agentWeb!!.webLifeCycle.onPause()
    }

    override fun onResume() {
        // Unlike onPause and onDestroy, this checks for null before forwarding.
        if (agentWeb != null) {
            agentWeb!!.webLifeCycle.onResume()
        }
        super.onResume()
    }
}
