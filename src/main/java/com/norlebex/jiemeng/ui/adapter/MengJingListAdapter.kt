/*
 * Binds dream reply items using the view holder's setText helpers and loads the avatar into the
 * head image.
 */
package com.norlebex.jiemeng.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.MyMengjingXiangQingData
import zentafen.utils.ImageLoader

/**
 * The incoming List is cast to MutableList for the base adapter, and a null list passes through as
 * null.
 */
class MengJingListAdapter(layoutResId: Int, data: List<MyMengjingXiangQingData.DreamContent.DreamItem>?) : BaseQuickAdapter<MyMengjingXiangQingData.DreamContent.DreamItem, BaseViewHolder>(layoutResId, data as MutableList<MyMengjingXiangQingData.DreamContent.DreamItem>?){


    override fun convert(baseViewHolder: BaseViewHolder, data: MyMengjingXiangQingData.DreamContent.DreamItem) {
        baseViewHolder.setText(R.id.username,data.nickName)
        baseViewHolder.setText(R.id.date,data.date)
        baseViewHolder.setText(R.id.contend,data.jie)
        // Concatenating with an empty string hands setText a String, whatever type levelName has.
        baseViewHolder.setText(R.id.level,""+data.levelName)
        ImageLoader.loadImage(data.avatar,baseViewHolder.getView<ImageView>(R.id.head))
    }

}
