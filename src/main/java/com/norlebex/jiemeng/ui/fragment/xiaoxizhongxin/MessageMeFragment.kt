/*
 * Shows one category of messages as a paged list and opens a notice's detail page once the server
 * confirms it as read. initView sets up the list, starts the first load and wires pull-to-refresh
 * and load-more, which ask again with the page reset or advanced. showMessage merges each answer
 * into messages, the list the adapter also holds, and stops the spinners. Tapping a row's button
 * records noticeId, marks the row read on screen and calls markRead; showReadNotice then opens the
 * page for noticeId and reloads from page one.
 */
package com.norlebex.jiemeng.ui.fragment.xiaoxizhongxin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.TongZhiYiDuData
import com.norlebex.jiemeng.data.XiaoXiData
import com.norlebex.jiemeng.ui.adapter.MessageAdapter
import com.norlebex.jiemeng.ui.web.XiaoXiWebAcitvity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.ui.mvp.BaseLifecycleFragment
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils
import zentafen.utils.ToastUtils

/**
 * status is sent as issys on every loadMessages call, so each instance lists one category of
 * messages. It is kept in the arguments, so a fragment the system recreates lists the same one.
 */
class MessageMeFragment(var status: Int = 0) :
    BaseLifecycleFragment<MessagePresenter>(), MessageCenterContract.View {

    init {
        // initView reads status back from these arguments rather than from the field, so the
        // bundle holds the value that counts.
        arguments = Bundle().apply { putInt("status", status) }
    }

    private var adapter: MessageAdapter? = null
    /**
     * Pages start at 1: refresh resets to 1, and load-more increments before asking.
     */
    private var page = 1
    private var pageSize = 10

    /**
     * Set on a button tap before markRead runs; showReadNotice later puts it into the detail
     * page's address.
     */
    var noticeId = 0
    /**
     * The adapter holds this same object, and it is only changed in place (clear, addAll, set), so
     * notifyDataSetChanged shows each change.
     */
    var messages: MutableList<XiaoXiData.Data> = arrayListOf()
    /**
     * True for the first load, pull-to-refresh and the reload after a notice opens, false for
     * load-more. showMessage clears the list only when it is true.
     */
    var isRefreshing = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initView(view: View?) {
        status = requireArguments().getInt("status")

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.messageRecycler).layoutManager = layoutManager

        // 初始化适配器
        adapter = MessageAdapter(R.layout.messagelist, messages)
        requireView().findViewById<RecyclerView>(R.id.messageRecycler).adapter = adapter

        adapter!!.addChildClickViewIds(R.id.but)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.but) {
                // The !! throws if the tapped row has no id.
                noticeId = messages[position].id!!.toInt()
                // The row is copied with isread = 1 and shown as read before the server answers.
                messages[position] = messages[position].copy(isread = 1)
                this.adapter!!.notifyDataSetChanged()
                // createPresenter builds a new presenter on each call; the reply reaches
                // showReadNotice.
                createPresenter().markRead(messages[position].id.toString().toInt())
            }

        }
        createPresenter().loadMessages(page, pageSize, status)
        //下拉刷新
        initRefreshLayout()

    }


    //下拉刷新
    fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).setOnRefreshListener {
            isRefreshing = true
            page = 1
            createPresenter().loadMessages(page, pageSize, status)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).setOnLoadMoreListener {
            //这个是上拉加载
            isRefreshing = false
            // Example: after the first page, load-more asks for page 2, and showMessage appends
            // those rows instead of clearing.
            page++
            createPresenter().loadMessages(page, pageSize, status)
        }
    }


    override fun createPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }

    override fun showMessage(t: XiaoXiData) {
        // An answer that arrives after the view is gone (a rotation) is dropped.
        if (view == null) return
        if (t.code == 1) {
            // The !! throws if a success answer has no data; the empty label follows only this
            // answer's size.
            if (t.data!!.size > 0) {
                requireView().findViewById<TextView>(R.id.no).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.no).visibility = View.VISIBLE
            }
            if (isRefreshing) {
                messages.clear()
                requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
            // Rows are added after any clearing, so a refresh replaces the list and load-more
            // extends it.
            t.data?.let {
                messages.addAll(it)
            }
            adapter?.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishRefresh()

            requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
        } else {
            // On a non-success code the list stays as it was and only the spinners stop.
            requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishRefresh()

            requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout).finishLoadMore()
        }
    }

    override fun showReadNotice(t: TongZhiYiDuData) {
        // An answer that arrives after the view is gone (a rotation) is dropped.
        if (view == null) return
        if (t.code == 1) {
            // Runs only after the server confirms the read; the address carries the version,
            // channel, device id, login token and noticeId.
            val intent = Intent(requireActivity(), XiaoXiWebAcitvity::class.java)
            intent.putExtra(
                "url",
                "https://app.example/?page=notice&app=android&ver=${AppUtils.getVersionName()}&channel=${BaseApplication.channel}&clientid=${
                    DeviceUtils.getDeviceUUID(
                        BaseApplication.getInstance()
                    )
                }&token=${DataManager.getLoginData().token}&id=$noticeId"
            )
            intent.putExtra("title", "消息详情")
            startActivity(intent)
            // After opening the detail page, the list is refreshed from the first page.
            isRefreshing = true
            page = 1
            createPresenter().loadMessages(page, pageSize, status)
            adapter?.notifyDataSetChanged()
        } else {
            // On failure no page opens and the server's msg is shown.
            ToastUtils.show(t.msg)
        }
    }

    override fun onEmpty() {
    }


}
