/*
 * Settings screen that shows the cache size, clears the cache, and opens policy, about and support
 * pages. onCreate registers this activity as the click listener of each entry, so every tap
 * arrives in one onClick that branches on the view id. The web entries start WebBAcitvity with
 * "url" and "title" extras, the same keys SplashActivity uses for its policy links.
 */
package com.norlebex.jiemeng.ui.activity.setup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.ui.activity.web.WebBAcitvity
import zentafen.ui.BaseActivity
import zentafen.utils.CacheUtils
import zentafen.utils.StatusBarUtil

class SetUpActivity : BaseActivity(),View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_set_up
    }

    override fun onDialogShown() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this,
            resources.getColor(R.color.app_C69B69))
        findViewById<TextView>(R.id.titlename).text = "设置"
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.qinglihuancun).setOnClickListener(this)
        findViewById<TextView>(R.id.yinsizhengce).setOnClickListener(this)
        findViewById<TextView>(R.id.yonghuzhengce).setOnClickListener(this)
        findViewById<TextView>(R.id.guanyuwomen).setOnClickListener(this)
        findViewById<TextView>(R.id.kefuzhushou).setOnClickListener(this)
        // The size read is wrapped in try/catch, so an exception leaves the size text as laid out
        // and the screen still opens.
        try {
            val cacheSize: String = CacheUtils.getCacheSize(this)
            findViewById<TextView>(R.id.huancunsize).text = cacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.back -> finish()
            R.id.qinglihuancun ->{
                // The size is read again after clearing, so the label shows what remains rather
                // than the old figure.
                CacheUtils.clearCache(this)
                val cacheSize: String = CacheUtils.getCacheSize(this)
                findViewById<TextView>(R.id.huancunsize).text = cacheSize

            }

            R.id.yinsizhengce -> {
                val intent = Intent(this, WebBAcitvity::class.java)
                intent.putExtra("url", SetupUrls.AGREEMENT_URL)
                intent.putExtra("title", "隐私协议")
                startActivity(intent)
            }

            R.id.yonghuzhengce ->{
                val intent = Intent(this, WebBAcitvity::class.java)
                intent.putExtra("url", SetupUrls.USER_AGREEMENT_URL)
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

            // The about entry opens GuanyuWoMenActivity with no extras.
            R.id.guanyuwomen ->{
                val intent = Intent(this, GuanyuWoMenActivity::class.java)
                startActivity(intent)
            }

            R.id.kefuzhushou ->{
                val intent = Intent(this, WebBAcitvity::class.java)
                intent.putExtra("url", SetupUrls.CONTACT_US_URL)
                intent.putExtra("title", "客服助手")
                startActivity(intent)

            }
        }
    }
}
