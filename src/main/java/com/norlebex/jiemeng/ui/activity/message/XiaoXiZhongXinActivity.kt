/*
 * Builds a two-page ViewPager of MessageMeFragment instances, argument 0 under the title "我的" and
 * argument 1 under "系统". It then links a TabLayout to the pager and closes when the back arrow is
 * tapped.
 */
package com.norlebex.jiemeng.ui.activity.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.ui.adapter.PagerAdapter
import com.norlebex.jiemeng.ui.fragment.xiaoxizhongxin.MessageMeFragment

import zentafen.ui.BaseActivity
import zentafen.utils.StatusBarUtil

class XiaoXiZhongXinActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_xiao_xi_zhong_xin

    override fun onDialogShown() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this,resources.getColor(R.color.app_C69B69))
        findViewById<TextView>(R.id.titlename).text = "消息中心"
        val mAdapter = PagerAdapter(supportFragmentManager)
        // temp runs 0 then 1, so the pages are added, and shown as tabs, in that order.
        for (temp in 0..1) {
            when (temp) {
                0 -> {
                    mAdapter.addFragment(MessageMeFragment(0), "我的")
                }
                else -> {
                    mAdapter.addFragment(MessageMeFragment(1), "系统")
                }
            }
        }
        findViewById<ViewPager>(R.id.mViewPager).adapter = mAdapter
        // setupWithViewPager builds its tabs from the pager's adapter, which is why the adapter is
        // set on the line before.
        findViewById<TabLayout>(R.id.mTablayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

}
