/*
 * Binds featured dream entries, showing author, avatar, level, posting time and the jie text. A
 * tap on the item's ConstraintLayout records an analytics event and then opens JingHuaActivity for
 * that entry. Times arrive as epoch seconds and are scaled to milliseconds before TimeUtils
 * formats them. The level number is shown with a "级" suffix. The activity passed in is used both
 * to build the intent and to start it.
 */
package com.norlebex.jiemeng.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.JingHuaMengJingData
import com.norlebex.jiemeng.ui.activity.jinghus.JingHuaActivity
import zentafen.UmengEvents
import zentafen.utils.ImageLoader
import zentafen.utils.TimeUtils

class HomeJingHuaAdapter(layoutResId: Int, data: MutableList<JingHuaMengJingData.Data>, val activity: FragmentActivity) : BaseQuickAdapter<JingHuaMengJingData.Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: JingHuaMengJingData.Data) {
        val mTvName = baseViewHolder.getView<TextView>(R.id.mTvName)
        val mIvAvatar = baseViewHolder.getView<ImageView>(R.id.mIvAvatar)
        val mTvLevel = baseViewHolder.getView<TextView>(R.id.mTvLevel)
        val mTvTime = baseViewHolder.getView<TextView>(R.id.mTvTime)
        val mTvContext = baseViewHolder.getView<TextView>(R.id.mTvContext)
        val mLlc = baseViewHolder.getView<ConstraintLayout>(R.id.mLlc)


        mTvName.text = item.author
        // For example, a level of 3 is shown as "3级".
        mTvLevel.text = "${item.level}级"
        // item.ctime is seconds; times 1000L gives milliseconds, e.g. 1600000000 becomes
        // 1600000000000. The Long operand makes the product Long, so it cannot overflow Int.
        mTvTime.text = TimeUtils.formatTime(item.ctime * 1000L)
        mTvContext.text = item.jie
        ImageLoader.loadImage(item.avatar,mIvAvatar)

        // Set again on every bind, so a recycled row always opens the entry it currently shows.
        mLlc.setOnClickListener { startJingHua(item,it) }
    }

    private fun startJingHua(item: JingHuaMengJingData.Data, it: View?) {
        // The event is reported before the activity starts, so it is recorded for every tap.
        UmengEvents.reportEventDefault("um_jm_jinghua")
        val intent = Intent(activity, JingHuaActivity::class.java)
        // The id is sent as a String, so JingHuaActivity must read the extra as a String and not
        // as a number.
        intent.putExtra("id",item.id.toString())
        activity.startActivity(intent)
    }

}
