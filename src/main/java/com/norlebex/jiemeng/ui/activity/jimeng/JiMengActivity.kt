/*
 * Lets the user write a dream and submit it to be recorded, or to be recorded and interpreted,
 * keeping unsent text as a draft in KvStore under "mengjing". onCreate loads the draft into the
 * editor. Either submit button passes the trimmed text and a mode flag to JiMengPresenter, and the
 * server reply comes back through showJiMeng. On success it clears the draft and opens
 * MyMengJingActivity; on failure it saves the text again so it is still there when the screen next
 * opens.
 */
package com.norlebex.jiemeng.ui.activity.jimeng

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.JiMengData
import com.norlebex.jiemeng.ui.activity.menengjing.MyMengJingActivity

import zentafen.UmengEvents
import zentafen.storage.KvStore
import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.StatusBarUtil
import zentafen.utils.ToastUtils

class JiMengActivity : BaseLifecycleActivity<JiMengPresenter>(),View.OnClickListener,JiMengContract.View{


    // 0: record the dream only, 1: record and interpret it
    var mode:Int = 0

    override fun dismissPopup() {
        // Closing the popup also closes the screen, then posts an empty string on the "haoyun"
        // LiveEventBus channel for whatever observes it.
        super.dismissPopup()
        finish()
        LiveEventBus.get("haoyun", String::class.java).post("")
    }
    override fun initView() {

        UmengEvents.reportEventDefault("um_jm_jimeng")
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.jimeng).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.yijianjiemeng).setOnClickListener(this)
    }

    override fun createPresenter(): JiMengPresenter {
        return JiMengPresenter(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.jimeng -> {
                var txt = findViewById<EditText>(R.id.jimengtxt).text.toString().trim()
                // The text is trimmed before this check, so input made only of spaces is refused
                // with a toast and nothing is sent.
                if (txt.isEmpty()){
                    ToastUtils.show("请输入你要分享的梦境")
                }else{
                    mode = 0
                    UmengEvents.reportEventDefault("um_jm_jimeng_yjjm")
                    // The second argument equals mode and reaches the server as the isjie field.
                    createPresenter().requestJieMeng(txt, 0)
                }
            }
            R.id.yijianjiemeng -> {
                var txt = findViewById<EditText>(R.id.jimengtxt).text.toString().trim()
                if (txt.isEmpty()){
                    ToastUtils.show("请输入你要分享的梦境")
                }else{
                    mode = 1
                    UmengEvents.reportEventDefault("um_jm_jimeng_yjjm")
                    createPresenter().requestJieMeng(txt, 1)
                }
            }
            R.id.back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, resources.getColor(R.color.app_C69B69))
        findViewById<TextView>(R.id.titlename).text = "记梦"
        var mengjing = KvStore.getString("mengjing")
        findViewById<EditText>(R.id.jimengtxt).text = Editable.Factory.getInstance().newEditable(mengjing)

    }

    override fun showJiMeng(t: JiMengData) {
        // Only code 1 counts as success, and only then is the draft cleared, so a failed request
        // keeps what the user typed.
        if (t.code == 1){
            if (mode == 0){
                KvStore.put("mengjing","")
                UmengEvents.reportEventDefault("um_jm_jimeng_wan")
            }else{
                KvStore.put("mengjing","")
                UmengEvents.reportEventDefault("um_jm_jimeng_yjjm_wan")
            }

            ToastUtils.show(t.msg)
            startActivity(Intent(this, MyMengJingActivity::class.java))
            finish()
        }else{
            // Both failure branches save the trimmed text as the draft; a message containing this
            // phrase only shows a toast, while any other failure also opens the score dialog.
            if (t.msg?.contains("标题相同")!!){
                ToastUtils.show(t.msg)
                KvStore.put("mengjing",findViewById<EditText>(R.id.jimengtxt).text.toString().trim())
            }else{
                showScoreDialog()
                ToastUtils.show(t.msg)
                KvStore.put("mengjing",findViewById<EditText>(R.id.jimengtxt).text.toString().trim())
            }



        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_ji_meng

    override fun onDialogShown() {


    }
}
