/*
 * Shows one dream entry, loaded by the id from the intent extra "idd", and lets the user request
 * its interpretation. The detail response decides which button is visible: type 0 shows the
 * request button, and any other type shows the in-progress one. A successful request swaps the
 * buttons and posts the id and position on "mengjing", which MyMengJingActivity answers with a
 * refresh. A failed request shows the message and calls showScoreDialog. dismissPopup closes the
 * screen and posts "haoyun".
 */
package com.norlebex.jiemeng.ui.activity.menengjing

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.IdPositionData
import com.norlebex.jiemeng.data.MyMengJingData
import com.norlebex.jiemeng.data.MyMengjingXiangQingData
import com.norlebex.jiemeng.data.YiJianJieMengData
import kotlinx.android.synthetic.main.activity_meng_jing_xiang_qing.*
import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.ImageLoader
import zentafen.utils.StatusBarUtil
import zentafen.utils.ToastUtils

class MengJingXiangQingActivity : BaseLifecycleActivity<MyMengJiPresenter>(), MengJingContract.View, View.OnClickListener {
    var mengJingId: String? = null
    var position: String? = null
    /**
     * page and pageSize never change here and are sent unchanged with both requests.
     */
    private var page = 1
    private var pageSize = 10
    override fun dismissPopup() {
        super.dismissPopup()
        finish()
        // "haoyun" makes MyMengJingActivity finish and MainActivity select tab 1.
        LiveEventBus.get("haoyun", String::class.java).post("")
    }
    override fun initView() {
        StatusBarUtil.setColor(this@MengJingXiangQingActivity, resources.getColor(R.color.app_C69B69))
        titlename.text = "梦境详情"
        back.setOnClickListener(this)
        jiemengzhong.setOnClickListener(this)
        yijianjiemeng.setOnClickListener(this)
        mengJingId = intent.getStringExtra("idd")
        position = intent.getStringExtra("position")
        // parseInt throws NumberFormatException when "idd" is missing or not numeric. Each call
        // builds a fresh presenter through createPresenter.
        createPresenter().loadMengJingDetail(Integer.parseInt(mengJingId), page, pageSize)
    }
    override fun createPresenter() = MyMengJiPresenter(this)
    override fun showMyMengJing(t: MyMengJingData) {}
    override fun showMyMengJingDetail(t: MyMengjingXiangQingData) {
        if (t.code == 1) {
            ImageLoader.loadImage(t.data.wen.avatar, head)
            name.text = t.data.wen.nickName
            datatxt.text = t.data.wen.date
            txtneirong.text = t.data.wen.title
            // Prefixing "" turns the level into text, so 3 becomes "3".
            level.text ="" + t.data.wen.level
            if (t.data.wen.type == 0) {
                yijianjiemeng.visibility = View.VISIBLE
                jiemengzhong.visibility = View.GONE
            } else {
                yijianjiemeng.visibility = View.GONE
                jiemengzhong.visibility = View.VISIBLE
            }
        }
    }
    override fun showYiJianJieMeng(t: YiJianJieMengData) {
        if (t.code == 1) {
            yijianjiemeng.visibility = View.GONE
            jiemengzhong.visibility = View.VISIBLE
            ToastUtils.show(t.msg)
            // position is passed on exactly as it came from the intent, and it may be null.
            LiveEventBus.get("mengjing", IdPositionData::class.java).post(IdPositionData(mengJingId, position))
        } else {
            ToastUtils.show(t.msg)
            showScoreDialog()
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.yijianjiemeng -> {
                // This uses the same id and paging as the detail request. The result arrives in
                // showYiJianJieMeng.
                createPresenter().loadInterpretation(Integer.parseInt(mengJingId), page, pageSize)
            }
            R.id.back -> {
                finish()
            }
            R.id.jiemengzhong -> {
                ToastUtils.show("正在解梦中")
            }


        }

    }
    override fun getLayoutId() = R.layout.activity_meng_jing_xiang_qing
    override fun onDialogShown() {
    }
}
