/*
 * Shows a detail record fetched by the id in the "idd" extra: a header from its wen part and a
 * paged list built from its jie entries. initView wires the list and asks a presenter for page 1.
 * Pull-to-refresh and load-more set page and refreshing, then ask again. Every answer comes back
 * through showMyMengJingDetail, which uses refreshing to decide whether to replace or extend items
 * and which indicator to stop.
 */
package com.norlebex.jiemeng.ui.activity.menengjing

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.MyMengJingData
import com.norlebex.jiemeng.data.MyMengjingXiangQingData
import com.norlebex.jiemeng.data.YiJianJieMengData
import com.norlebex.jiemeng.ui.adapter.MengJingListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.StatusBarUtil

class MyMengJingListActivity : BaseLifecycleActivity<MyMengJiPresenter>(), MengJingContract.View,
    View.OnClickListener {
    /**
     * Kept as text and parsed with Integer.parseInt on every request, so it must hold a decimal
     * integer or the call throws NumberFormatException.
     */
    var dreamId: String? = null
    /**
     * The same list object the adapter renders; it is changed only in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    var items: MutableList<MyMengjingXiangQingData.DreamContent.DreamItem> = mutableListOf()
    private var adapter: MengJingListAdapter? = null

    private var page = 1
    private var pageSize = 10
    /**
     * True while the pending request is a refresh, whose response replaces items; false for
     * load-more, whose response is appended.
     */
    var refreshing = true

    private fun onRefresh(layout: RefreshLayout) {
        refreshing = true
        page = 1
        createPresenter().loadMengJingDetail(Integer.parseInt(dreamId), page, pageSize)
    }

    private fun onLoadMore(layout: RefreshLayout) {
        refreshing = false
        // Advances before the request: after pages 1 and 2 have loaded, the next load-more asks
        // for page 3, and a failed answer gives it back.
        page++
        createPresenter().loadMengJingDetail(Integer.parseInt(dreamId), page, pageSize)
    }
    override fun getLayoutId(): Int = R.layout.activity_my_meng_jing_list

    override fun initView() {
        StatusBarUtil.setColor(this,resources.getColor(R.color.app_C69B69))
        findViewById<TextView>(R.id.titlename).text = "梦境详情"
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        dreamId = intent.getStringExtra("idd")
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.mengjingListRecycler).layoutManager = layoutManager
        adapter = MengJingListAdapter(R.layout.mengjinglist, items)
        findViewById<RecyclerView>(R.id.mengjingListRecycler).adapter = adapter
        findViewById<RecyclerView>(R.id.mengjingListRecycler).isNestedScrollingEnabled = false
        // The first load runs with refreshing still true from its initializer, so its result
        // replaces the empty list.
        createPresenter().loadMengJingDetail(Integer.parseInt(dreamId), page, pageSize)
        initRefresh()
    }

    /**
     * Each call makes a new presenter, so every load goes through its own instance.
     */
    override fun createPresenter(): MyMengJiPresenter {
        return MyMengJiPresenter(this)
    }

    override fun onDialogShown() {

    }

    fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.reshLayout).setOnRefreshListener { onRefresh(it) }
        findViewById<SmartRefreshLayout>(R.id.reshLayout).setOnLoadMoreListener { onLoadMore(it) }
    }

    override fun showMyMengJing(t: MyMengJingData) {

    }

    override fun showMyMengJingDetail(t: MyMengjingXiangQingData) {
        if (t.code == 1) {
            zentafen.utils.ImageLoader.loadImage(t.data.wen.avatar,findViewById<ImageView>(R.id.headimg))
            findViewById<TextView>(R.id.name).setText(t.data.wen.nickName)
            findViewById<TextView>(R.id.datelist).setText(t.data.wen.date)
            findViewById<TextView>(R.id.txtneirong).setText(t.data.wen.title)
            findViewById<TextView>(R.id.level).setText("" + t.data.wen.level)
            // The view noo is hidden once a response has entries; nothing here shows it again.
            if (t.data.jie.size > 0) {
                findViewById<TextView>(R.id.noo).visibility = View.GONE
            }

            // Clearing only on refresh keeps earlier pages on load-more, and the indicator stopped
            // matches the gesture that sent the request.
            if (refreshing) {
                items.clear()
                findViewById<SmartRefreshLayout>(R.id.reshLayout).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
            }
            t.data.jie?.let {
                items.addAll(it)
            }
            adapter?.notifyDataSetChanged()


        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (!refreshing) page--
            findViewById<SmartRefreshLayout>(R.id.reshLayout).finishRefresh()
            // Both indicators are stopped because either gesture may be the one waiting.
            findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
        }
    }

    override fun showYiJianJieMeng(t: YiJianJieMengData) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finish()
            }
        }
    }
}
