/*
 * Binds items showing a name, a time and an icon loaded from res. Taps on the name are registered
 * through singleClick with the value 1000 and are handed to an optional OnItemClickListener.
 * Nothing happens on a tap until a listener is set with setOnClickListener.
 */
package com.norlebex.jiemeng.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.HuanXingZuoData
import com.norlebex.lib_util.singleClick
import zentafen.utils.ImageLoader

class HomeHuanXingZuoAdapter(
    layoutResId: Int,
    data: MutableList<HuanXingZuoData>,
    var activity: FragmentActivity
) : BaseQuickAdapter<HuanXingZuoData, BaseViewHolder>(layoutResId, data) {


    /**
     * Stays null until setOnClickListener runs; notifyItemClick then does nothing through the safe
     * call.
     */
    var listener: OnItemClickListener? = null
    override fun convert(baseViewHolder: BaseViewHolder, data: HuanXingZuoData) {
        val mName = baseViewHolder.getView<TextView>(R.id.mName)
        val mIcon = baseViewHolder.getView<ImageView>(R.id.mIcon)
        val mTime = baseViewHolder.getView<TextView>(R.id.mTime)

        mName.text = data.name
        mTime.text = data.time
        ImageLoader.loadImage(data.res,mIcon)

        // Only the name view is clickable, not the icon or the time.
        mName.singleClick(1000) {
            notifyItemClick(data,it)
        }

    }


    private fun notifyItemClick(data: HuanXingZuoData, it: View?) {
        listener?.onItemClick(data)
    }

    fun setOnClickListener(onClick: OnItemClickListener) {
        this.listener = onClick
    }


    /**
     * An open class rather than an interface, so callers subclass it and override onItemClick; the
     * default does nothing.
     */
    open class OnItemClickListener {
        open fun onItemClick(data: HuanXingZuoData) {}
    }


}
