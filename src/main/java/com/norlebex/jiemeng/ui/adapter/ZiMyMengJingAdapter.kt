/*
 * Binds one question record by putting its wen text into wentxt and loading an icon into img
 * chosen by the record's type.
 */
package com.norlebex.jiemeng.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.MyMengJingData
import zentafen.utils.ImageLoader

class ZiMyMengJingAdapter (layoutResId: Int, data: List<MyMengJingData.DreamInfo.DayInfo.QuestionRecord>?) :
    BaseQuickAdapter<MyMengJingData.DreamInfo.DayInfo.QuestionRecord?, BaseViewHolder>(layoutResId, data as MutableList<MyMengJingData.DreamInfo.DayInfo.QuestionRecord?>?) {
    override fun convert(baseViewHolder:BaseViewHolder, data: MyMengJingData.DreamInfo.DayInfo.QuestionRecord?) {
        baseViewHolder.setText(R.id.wentxt, data?.wen)
        //获取图片
        var img = baseViewHolder.getView<ImageView>(R.id.img)
        // Types 0, 1 and 2 each map to their own mipmap image; any other type, or a null record,
        // makes no load call.
        when (data?.type) {
            0 -> ImageLoader.loadImage(R.mipmap.jiemeng, img)
            1 -> ImageLoader.loadImage(R.mipmap.jiemengzhong, img)
            2 -> ImageLoader.loadImage(R.mipmap.chakan, img)
        }
    }

}
