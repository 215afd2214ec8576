/*
 * Binds search results by showing each item's title and description and making the whole item open
 * WebTongActivity with an article URL. The type string given at construction picks the branch: "2"
 * reports an analytics event and sends item.cid as the cid parameter, while any other value sends
 * item.catid and reports nothing. Both URLs carry the base URL, app version, device UUID, channel
 * and item id.
 */
package com.norlebex.jiemeng.ui.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.SearchResultData.Data
import com.norlebex.jiemeng.ui.web.WebTongActivity
import zentafen.BaseApplication
import zentafen.UmengEvents
import zentafen.net.ApiConstants
import zentafen.ui.BaseActivity
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class SearchResultAdapter(layoutResId: Int, data: MutableList<Data>, searchResultActivity:BaseActivity, s:String) :
    BaseQuickAdapter<Data, BaseViewHolder>(layoutResId, data) {

    /**
     * Serves as the Intent's context and starts the web page, so clicks depend on this activity
     * still being alive.
     */
    var activity: BaseActivity
    var type: String

    init {
        activity = searchResultActivity
        this.type = s
    }
    override fun convert(holder: BaseViewHolder, item: Data) {
        var title = holder.getView<TextView>(R.id.title)
        var mContent = holder.getView<TextView>(R.id.mContent)
        var rlContent = holder.getView<ConstraintLayout>(R.id.mClContent)
        title.text = item.title
        mContent.text = item.description



        // A new listener is set on every bind so it captures the current item, replacing the one
        // left on a recycled view.
        rlContent.setOnClickListener {
            // type is compared by value, so only the exact string "2" takes the article branch.
            if (type == "2") {//文章
                //上报友盟
                UmengEvents.reportEventDefault("um_jm_sousuo_wenzhang")
                var intent = Intent(activity, WebTongActivity::class.java)
                intent.putExtra(
                    "Url",
                    ApiConstants.getBaseUrl() + "?page=article&app=android&ver=" + AppUtils.getVersionName() + "&clientid=" + DeviceUtils.getDeviceUUID(
                        BaseApplication.getInstance()
                    ) + "&channel=" + BaseApplication.channel + "&cid=" + item.cid + "&aid=" + item.id
                )
                activity.startActivity(intent)
            }else{
                var intent = Intent(activity, WebTongActivity::class.java)
                intent.putExtra(
                    "Url",
                    ApiConstants.getBaseUrl() + "?page=article&app=android&ver=" + AppUtils.getVersionName() + "&clientid=" + DeviceUtils.getDeviceUUID(
                        BaseApplication.getInstance()
                    ) + "&channel=" + BaseApplication.channel + "&cid=" + item.catid + "&aid=" + item.id
                )
                activity.startActivity(intent)
            }
        }
    }
}
