/*
 * Lists the user's dream entries in a RecyclerView with pull-to-refresh and load-more. Paging
 * sends both a page counter and a cursor pair (lastNian and lastYueri) taken from the latest
 * response. The refresh flag decides whether a response replaces the list or appends to it. Two
 * bus keys drive the screen: "haoyun" closes it, and "mengjing" (posted after a successful
 * interpretation request) triggers a refresh.
 */
package com.norlebex.jiemeng.ui.activity.menengjing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.IdPositionData
import com.norlebex.jiemeng.data.MyMengJingData
import com.norlebex.jiemeng.data.MyMengjingXiangQingData
import com.norlebex.jiemeng.data.YiJianJieMengData
import com.norlebex.jiemeng.ui.adapter.MyMengJingAdapter
import kotlinx.android.synthetic.main.activity_my_meng_jing.*
import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.StatusBarUtil

class MyMengJingActivity : BaseLifecycleActivity<MyMengJiPresenter>(), MengJingContract.View, View.OnClickListener {
    var lastNian: String? = null
    var lastYueri: String? = null
    private var page = 1
    private var pageSize = 10
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    var items: MutableList<MyMengJingData.DreamInfo.DayInfo> = mutableListOf()
    private var adapter: MyMengJingAdapter? = null
    var refresh: Boolean = true
    override fun initView() {
       back.setOnClickListener(this)
       val linearLayoutManager = LinearLayoutManager(context)
       linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
       mengjingRecycler.layoutManager = linearLayoutManager
       adapter = MyMengJingAdapter(R.layout.item_mengjing, items)
       mengjingRecycler.adapter = adapter
       // The cursors are still null at this point, so the first load sends them as empty values.
       createPresenter().loadMengJingList(page, pageSize, lastNian ?: "", lastYueri ?: "")
       bindRefreshLayout()
       observeEvents()
   }
    override fun createPresenter() = MyMengJiPresenter(this)
    override fun showMyMengJing(t: MyMengJingData) {
       if (t.code == 1) {
           // The cursors are stored on every successful response, so the next load-more continues
           // from the latest page.
           lastNian = t.data.last_nian
           lastYueri = t.data.last_yueri
           // The empty placeholder is only ever hidden here and is never shown again.
           if (t.data.data.size > 0) {
                noo.visibility = View.GONE
           }
            // Example: after a load-more, refresh is false, so a 10-item response is appended
            // after the items already present.
            if (refresh) {
               items.clear()
               reshLayout.finishRefresh()

            } else {
               reshLayout.finishLoadMore()

            }
            // A null list adds nothing, but the adapter is still notified.
            t.data.data?.let { items.addAll((it)) }
           adapter?.notifyDataSetChanged()
        } else {
           // On a non-1 code both finish calls run, so whichever indicator is active is stopped.
           reshLayout.finishRefresh()
        reshLayout.finishLoadMore()
        }
    }
    override fun showMyMengJingDetail(t: MyMengjingXiangQingData) {}
    override fun showYiJianJieMeng(t: YiJianJieMengData) {}
    fun observeEvents() {
        LiveEventBus.get("haoyun", String::class.java).observe(this, Observer {
           finish()
       })
        LiveEventBus.get("mengjing", IdPositionData::class.java).observe(this, Observer {
            // autoRefresh runs the refresh listener, which resets the page to 1 and the mode to
            // replace.
            reshLayout.autoRefresh()
        })
    }
    fun bindRefreshLayout() {
        reshLayout.setOnRefreshListener {
            refresh = true
           page = 1
           // A refresh starts from the top: page 1 with empty cursors, ignoring the stored ones.
           createPresenter().loadMengJingList(page, pageSize, "", "")
        }
        // Example: after the first load, page goes from 1 to 2 and the stored cursors are sent.
        // The response is then appended.
        reshLayout.setOnLoadMoreListener { refresh = false;page = page + 1;createPresenter().loadMengJingList(page, pageSize, lastNian ?: "", lastYueri ?: "") }
    }
    override fun onClick(v: View?) {
       when (v?.id) {
           R.id.back -> {
                finish()
            }

        }
    }
    override fun getLayoutId() = R.layout.activity_my_meng_jing
    /**
     * The status bar color and title are set after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, resources.getColor(R.color.app_C69B69))
       titlename.text = "我的梦境"
    }
    override fun onDialogShown() {
    }

}
