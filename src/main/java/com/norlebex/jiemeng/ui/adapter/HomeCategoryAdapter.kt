/*
 * Binds home-page category items, each showing an icon loaded from its image and its cname. A tap
 * on the item's container opens SearchActivity for that category. The activity passed in is used
 * to build and start that intent.
 */
package com.norlebex.jiemeng.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.HomeCategoryData
import com.norlebex.jiemeng.ui.activity.search.SearchActivity
import zentafen.utils.ImageLoader

class HomeCategoryAdapter(layoutResId: Int, data: MutableList<HomeCategoryData.CategoryItem>, var activity: FragmentActivity) : BaseQuickAdapter<HomeCategoryData.CategoryItem, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, data: HomeCategoryData.CategoryItem) {

        val mLlc = baseViewHolder.getView<LinearLayoutCompat>(R.id.mLlc)
        val mIcon = baseViewHolder.getView<ImageView>(R.id.mIcon)
        val mName = baseViewHolder.getView<TextView>(R.id.mName)

        ImageLoader.loadImage(data.image, mIcon)
        mName.text = data.cname
        // Each bind sets a fresh listener, so a recycled row always searches for the item it shows
        // now.
        mLlc.setOnClickListener { startSearch(data,it) }

    }

    private fun startSearch(data: HomeCategoryData.CategoryItem, it: View) {
        val intent = Intent(activity, SearchActivity::class.java)
        // Type "2" travels with the cid as "key" and the cname as "name", so SearchActivity
        // receives both the category id and its display name.
        intent.putExtra("type","2")
        intent.putExtra("key",data.cid)
        intent.putExtra("name",data.cname)
        activity.startActivity(intent)
    }
}
