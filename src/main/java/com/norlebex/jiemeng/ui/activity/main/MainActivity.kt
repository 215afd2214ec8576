/*
 * Hosts three tab fragments in a ViewPager2 and keeps it in step with a bottom navigation bar in
 * both directions: a tapped tab sets the pager page, and a page change selects the matching tab.
 * initView first calls presenter.refreshLoginIfExpired, then builds the tabs and pager, then
 * subscribes to the "haoyun" bus key, which switches to tab 1. Selecting page 1 or page 2 posts an
 * empty string on the "renwu" or "me" bus key. The back key first steps back inside the webView
 * found by id, and finishes the activity only when that webView has no history left.
 */
package com.norlebex.jiemeng.ui.activity.main

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.ui.adapter.VpAdapter
import com.norlebex.jiemeng.ui.fragment.home.HomeFragment
import com.norlebex.jiemeng.ui.fragment.my.MyFragment
import com.norlebex.jiemeng.ui.fragment.renwu.RenWuFragment
import kotlinx.android.synthetic.main.activity_main.*
import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.StatusBarUtil
import zentafen.widget.WuPageTransformer

class MainActivity() : BaseLifecycleActivity<MainPresenter>(),MainContract.View {
    /**
     * The list order must match the tab order added in initTabs, because the bar and the pager
     * share the same position index (0 home, 1 renwu, 2 my).
     */
    var fragments = ArrayList<Fragment>()
        private var adapter: VpAdapter? = null
       override fun setStatusBarColor() {
        super.setStatusBarColor()
        StatusBarUtil.setTransparent(this)
    }
    override fun getLayoutId(): Int {
       return R.layout.activity_main
    }
    override fun initView() {
        presenter.refreshLoginIfExpired()
        initTabs()
        onEventBus()

    }

    fun initTabs() {
        mNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        mNavigationBar
               .addItem(
                        BottomNavigationItem(R.mipmap.home_jinghuamengjing, "首页").setInactiveIconResource(
                               R.mipmap.home_mengjing_no
                       )
              )
      mNavigationBar
               .addItem(
                        BottomNavigationItem(R.mipmap.home_fuli, "好运").setInactiveIconResource(
                               R.mipmap.home_renwu
                       )
              )
       mNavigationBar
              .addItem(
                        BottomNavigationItem(R.mipmap.home_wodeno, "我的").setInactiveIconResource(
                               R.mipmap.home_wode_no
                       )
              )
      mNavigationBar.setActiveColor(R.color.app_E6D579)
      mNavigationBar.setInActiveColor(R.color.white)
      mNavigationBar.setBarBackgroundColor(R.color.app_C69B69)
      // Items and colors are all set before initialise, which builds the bar from them.
      mNavigationBar.initialise()
      mNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
            // The pager callback below then calls selectTab with this same position, which is
            // already the current tab. onTabReselected is empty, so that call does nothing
            // further.
            mViewPager.currentItem = position
          }

            override fun onTabReselected(position: Int) {}
           override fun onTabUnselected(position: Int) {}

        })
      mNavigationBar.setPadding(0, 0, 0, 5)
       mNavigationBar.show()

        // 设置默认fraeme
        fragments.add(HomeFragment())
        fragments.add(RenWuFragment())
        fragments.add(MyFragment())
        adapter = VpAdapter(this, fragments)
        mViewPager.adapter = adapter
        mViewPager.setPageTransformer(WuPageTransformer())
       // Swiping is off, so the page changes only through the bar or selectTab.
       mViewPager.isUserInputEnabled = false
       // With fragments.size = 3, all three pages stay alive, so switching tabs does not recreate
       // a fragment.
       mViewPager.offscreenPageLimit = fragments.size
      mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
               mNavigationBar.selectTab(position)
                // For example, position 1 posts "" on "renwu" and position 2 posts "" on "me",
                // while position 0 posts nothing.
                when (position) {
                    1 -> {
                        LiveEventBus.get("renwu", String::class.java).post("")


                    }
                    2 -> {
                        LiveEventBus.get("me", String::class.java).post("")

                    }




                }



            }
        })

    }
    override fun createPresenter() = MainPresenter(this)
    fun onEventBus() {
       // "haoyun" is posted by MengJingXiangQingActivity.dismissPopup. selectTab(1) also fires
       // onTabSelected, which moves the pager to page 1, and that in turn posts on "renwu".
       LiveEventBus.get("haoyun", String::class.java).observe(this, Observer {
           mNavigationBar.selectTab(1)
       })



    }
    /**
     * Finishes directly instead of calling super.
     */
    override fun onBackPressed() {
        finish()
    }
    /**
     * 监听返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The current view tree must contain a BridgeWebView with id webView, or !! throws.
            val webView = findViewById<BridgeWebView>(R.id.webView)!!
            // 判断当前webview是否可以后退
            if (webView.canGoBack()) {
                // 当前webview可以后退，调用系统返回回到js界面
                webView.goBack()
                return true
            } else {
                // 当webview不可退后，调用原生管理界面返回，同时结束原生管理webview
                onBackPressed()
            }
        }
        // Keys other than back go straight here, and so does the back key after onBackPressed has
        // already called finish().
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Intentionally empty.
     */
    override fun onDialogShown() {
   }

}
