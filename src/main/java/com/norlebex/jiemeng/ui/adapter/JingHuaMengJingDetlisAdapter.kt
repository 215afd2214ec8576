/*
 * Binds reply items on the featured dream detail screen, showing the avatar, nickname, date, level
 * and content of each. The adapter only displays data and sets no click handlers. The level gets
 * the same "级" suffix as the home list, for example 2 becomes "2级".
 */
package com.norlebex.jiemeng.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.JingHuaDetlisData
import zentafen.utils.ImageLoader

class JingHuaMengJingDetlisAdapter(layoutResId: Int, data: MutableList<JingHuaDetlisData.Data.Jie>, var activity: FragmentActivity) : BaseQuickAdapter<JingHuaDetlisData.Data.Jie, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, data: JingHuaDetlisData.Data.Jie) {
        val head = baseViewHolder.getView<ImageView>(R.id.head1)
        val name = baseViewHolder.getView<TextView>(R.id.name1)
        val level = baseViewHolder.getView<TextView>(R.id.level1)
        val time = baseViewHolder.getView<TextView>(R.id.data1)
        val neirong = baseViewHolder.getView<TextView>(R.id.txtneirong1)

        ImageLoader.loadImage(data.avatar,head)
        name.text = data.nickName
        // The date is shown exactly as the server string gives it, without going through
        // TimeUtils.
        time.text = data.date
        level.text = "${data.level}级"
        neirong.text = data.content


    }

}
