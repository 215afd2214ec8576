/*
 * Binds message items with nickname, content and time, and shows an unread marker depending on
 * isread.
 */
package com.norlebex.jiemeng.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.XiaoXiData

class MessageAdapter(layoutResId: Int, data: List<XiaoXiData.Data>?) : BaseQuickAdapter<XiaoXiData.Data, BaseViewHolder>(layoutResId, data as MutableList<XiaoXiData.Data>?){
    override fun convert(baseViewHolder: BaseViewHolder, xidata: XiaoXiData.Data) {
        val yiweidu = baseViewHolder.getView<ImageView>(R.id.yiweidu)
        // Unread messages show the marker
        if (xidata.isread==0){
            yiweidu.visibility = View.VISIBLE
        }else{
            // The else branch matters because views are recycled: without it, a row that once
            // showed an unread message would keep the marker.
            yiweidu.visibility = View.GONE
        }
        baseViewHolder.setText(R.id.username, xidata.nickName)
        baseViewHolder.setText(R.id.message, xidata.content)
        baseViewHolder.setText(R.id.time, xidata.ctime)
    }
}
