package com.norlebex.jiemeng.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.XiaoXiData

/**
 * As in MengJingListAdapter, the list is cast to MutableList without copying.
 */
class MessageAdapter(layoutResId: Int, data: List<XiaoXiData.MessageItem>?) : BaseQuickAdapter<XiaoXiData.MessageItem, BaseViewHolder>(layoutResId, data as MutableList<XiaoXiData.MessageItem>?){
    override fun convert(baseViewHolder: BaseViewHolder, xidata: XiaoXiData.MessageItem) {
        // Both branches set visibility because a recycled row keeps the previous item's state;
        // GONE also frees the marker's space.
        val yiweidu = baseViewHolder.getView<ImageView>(R.id.yiweidu)
        // Unread messages show the marker
        if (xidata.readStatus==0){
            yiweidu.visibility = View.VISIBLE
        }else{
            yiweidu.visibility = View.GONE
        }
        baseViewHolder.setText(R.id.username, xidata.userName)
        baseViewHolder.setText(R.id.message, xidata.message)
        baseViewHolder.setText(R.id.time, xidata.time)
    }
}
