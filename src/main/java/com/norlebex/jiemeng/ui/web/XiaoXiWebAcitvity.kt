/*
 * Shows a page from the "url" extra, titled by the "title" extra, through AgentWeb placed inside
 * the webView LinearLayout. initViews builds the AgentWeb instance and starts the load. It then
 * adjusts the underlying WebView's settings and attaches a key listener for back navigation. The
 * agentWeb field is shared by that listener and by the pause, resume and destroy callbacks, which
 * pass those events on to AgentWeb's web lifecycle. initViews must therefore have run before
 * onPause or onDestroy dereference the field.
 */
package com.norlebex.jiemeng.ui.web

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
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AgentWebConfig
import com.norlebex.jiemeng.AppBuildConfig
import com.norlebex.jiemeng.R
import zentafen.ui.BaseActivity
import zentafen.utils.StatusBarUtil

class XiaoXiWebAcitvity: BaseActivity(){
    /**
     * Each override only calls the default behaviour; an instance is handed to the AgentWeb
     * builder.
     */
    class XiaoXiChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
            // 网页图标更新回调
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }
    /**
     * Set in initViews and read by the key listener and the lifecycle overrides.
     */
    private var agentWeb: AgentWeb?=null
    private fun finishActivity(view: View?){
        this.finish()
    }
    /**
     * Acts only on ACTION_DOWN. Back goes to the previous page when there is history, and returns
     * true to consume the key. With no history, back finishes the activity. Every other case
     * returns false, so the WebView's own key handling still runs.
     */
    private fun handleBackKey(view: View?, i: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_BACK) {    //优先让webview自己回退
                if (getAgentWeb()?.webCreator?.webView!!.canGoBack()) {
                    getAgentWeb()?.webCreator?.webView?.goBack() //返回上一页面
                    return true
                }
            }
            if (i==KeyEvent.KEYCODE_BACK) finish()
        }
        return false
    }
     @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        // Colours the status bar to match the app colour.
        StatusBarUtil.setColor(this, resources.getColor(R.color.app_C69B69))
        val llvlayout: LinearLayout = findViewById<LinearLayout>(R.id.webView)
        findViewById<TextView>(R.id.tool_title).setText(intent.getStringExtra("title"))
        findViewById<ImageView>(R.id.tool_back).setOnClickListener(::finishActivity)
        val url=intent.getStringExtra("url")
        // Attaches the web view into llvlayout, filling it, with strict security checks and a
        // custom error page for main-frame failures, then loads url.
        agentWeb = AgentWeb.with(this).setAgentWebParent(llvlayout, -1, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 3).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setMainFrameErrorView(R.layout.agentweb_error_page,-1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).setWebChromeClient(XiaoXiChromeClient()).interceptUnkownUrl().createAgentWeb().ready().go(url)
        // AgentWeb debugging is switched on only in debug builds.
        if (AppBuildConfig.DEBUG) AgentWebConfig.debug()
        if (agentWeb != null) {
            agentWeb!!.webCreator.webView.setOverScrollMode(View.OVER_SCROLL_NEVER)
            agentWeb!!.webCreator.webView.getSettings().javaScriptEnabled = true
            // A cached copy is used when one exists, even if stale; the network is used only when
            // nothing is cached.
            agentWeb!!.webCreator.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            agentWeb!!.webCreator.webView.settings.useWideViewPort = true
            agentWeb!!.webCreator.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            agentWeb!!.webCreator.webView.settings.loadsImagesAutomatically = true
            agentWeb!!.webCreator.webView.settings.setNeedInitialFocus(true)
            // 设置 支持 宽视图
            agentWeb!!.webCreator.webView.settings.useWideViewPort = true
            //关键点 设置加载宽度自适应屏幕
            agentWeb!!.webCreator.webView.settings.loadWithOverviewMode = true

            agentWeb!!.webCreator.webView.settings.domStorageEnabled = true

            agentWeb!!.webCreator.webView.settings.builtInZoomControls = false
            agentWeb!!.webCreator.webView.settings.setSupportZoom(false) //不支持缩放
            // Local file access stays on, while file URLs may not read other file or cross-origin
            // content.
            agentWeb!!.webCreator.webView.settings.allowFileAccess = true
            agentWeb!!.webCreator.webView.settings.allowFileAccessFromFileURLs = false
            agentWeb!!.webCreator.webView.settings.allowUniversalAccessFromFileURLs = false
            // Routes key events from the WebView to handleBackKey.
            agentWeb!!.webCreator.webView.setOnKeyListener { view, i, event ->
                handleBackKey(view, i, event)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webxiaoxi
    }

    fun onDataLoaded() {
    }
    fun getAgentWeb(): AgentWeb? {
        return agentWeb
    }

    fun setAgentWeb(agentWeb: AgentWeb?) {
        this.agentWeb = agentWeb
    }

    override fun onDestroy() {
        // The web view's lifecycle is ended before the activity is destroyed.
        agentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The web view is paused after the activity's own pause.
        agentWeb!!.webLifeCycle.onPause()
    }

    override fun onResume() {
        // The null check covers a resume that happens before initViews has set the field.
        if (agentWeb != null) agentWeb!!.webLifeCycle.onResume()
        super.onResume()
    }
}
