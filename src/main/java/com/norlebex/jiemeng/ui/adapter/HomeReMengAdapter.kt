/*
 * Binds hot-dream items as a single title line. A tap on the title, registered through singleClick
 * with the value 1000, opens SearchResultActivity. That activity receives the title as its "key",
 * so the text the user sees is also the search term.
 */
package com.norlebex.jiemeng.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.XiaoShiReMengData
import com.norlebex.jiemeng.ui.activity.search_result.SearchResultActivity
import com.norlebex.lib_util.singleClick

class HomeReMengAdapter(layoutResId: Int, data: MutableList<XiaoShiReMengData.Data>, var activity: FragmentActivity) :
    BaseQuickAdapter<XiaoShiReMengData.Data, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, data: XiaoShiReMengData.Data) {
        val mName = baseViewHolder.getView<TextView>(R.id.mName)

        mName.text = data.title

        mName.singleClick(1000){
            startSearchResult(data,it)
        }

    }

    private fun startSearchResult(data: XiaoShiReMengData.Data, it: View) {
        val intent = Intent(activity,SearchResultActivity::class.java)
        // The key is the raw title text, not an id, so any change to the title wording also
        // changes the search that runs.
        intent.putExtra("key",data.title)
        activity.startActivity(intent)

    }

}
