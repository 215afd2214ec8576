/*
 * Shows the user's profile and daily sign-in screen. `initView` builds a fixed six-entry function
 * grid and registers a swipe-refresh listener and a "me" event-bus listener. Both listeners
 * re-request the config and the sign-in info. Presenter results come back through `showConfig`,
 * `showQianDaoInfo` and `showQianDaoStatus`, which fill the header, progress bar and a
 * seven-column sign-in calendar. Two fields link these callbacks: `signStyle`, set when a calendar
 * day is tapped and read when the sign-in reply arrives, and `items`, whose third entry
 * `showConfig` replaces.
 */
package com.norlebex.jiemeng.ui.fragment.my

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.GongNengData
import com.norlebex.jiemeng.data.MyConfigData
import com.norlebex.jiemeng.data.MyQianDaoData
import com.norlebex.jiemeng.ui.activity.jimeng.JiMengActivity
import com.norlebex.jiemeng.ui.activity.menengjing.MyMengJingActivity
import com.norlebex.jiemeng.ui.activity.message.XiaoXiZhongXinActivity
import com.norlebex.jiemeng.ui.activity.setup.SetUpActivity
import com.norlebex.jiemeng.ui.activity.setup.SetupUrls
import com.norlebex.jiemeng.ui.activity.web.WebBAcitvity
import com.norlebex.jiemeng.ui.adapter.GongnengAdapter
import com.norlebex.jiemeng.ui.adapter.QianDaoAdapter
import zentafen.UmengEvents
import zentafen.date.DataManager
import zentafen.date.LogInData
import zentafen.ui.mvp.BaseLifecycleFragment
import zentafen.utils.ImageLoader
import zentafen.utils.ToastUtils

class MyFragment : BaseLifecycleFragment<MyPresenter>(), MyContract.View {
    /**
     * A new adapter is made and attached each time a sign-in response is shown. Any reference kept
     * to an older one stops reflecting the screen.
     */
    var qianDaoAdapter: QianDaoAdapter? = null
    private var gongnengAdapter: GongnengAdapter? = null
    /**
     * The order matters: the click handler reads the tapped position as an index into this list,
     * and `showConfig` overwrites index 2.
     */
    var items: ArrayList<GongNengData> = ArrayList()
    /**
     * Holds the `jiemengka` value of the last tapped day. `showQianDaoStatus` picks its dialog by
     * it: 1 shows the day's `jiemengka` with last argument 0, and any other value shows `reward`
     * with 1. It starts at 2, so before any tap the reward form is used.
     */
    var signStyle: Int =2
    override fun getLayoutId(): Int = R.layout.fragment_my

    override fun initView(view: View?) {
        initGongnengList()
        initExtras()
        UmengEvents.reportEventDefault("um_wd")
        // The refresh spinner is cleared right after the two requests are issued, not when their
        // replies arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            createPresenter().requestConfig()
            createPresenter().signInWithAction("0")
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

        }
        observeRefreshEvent()
    }


    override fun createPresenter(): MyPresenter = MyPresenter(this)
    public override fun showLogIn(result: LogInData) {
        DataManager.saveLoginData(result.data)
    }


    /**
     * Handles the reply to a sign-in tap. Only `code == 1` does anything; any other code leaves
     * the screen unchanged with no message.
     */
    override fun showQianDaoStatus(data:MyQianDaoData) {
        if (data.code == 1){
            UmengEvents.reportEventDefault("um_jm_qiandao_wan")
            if (signStyle==1){
                showCheckInDialog(data.data!!.days.toString(),data.data!!.jiemengka.toString(), data.data!!.msg.toString(),data.data!!.jingyan.toString(),0)

            }else{
                showCheckInDialog(data.data!!.days.toString(),data.data!!.reward.toString(), data.data!!.msg.toString(),data.data!!.jingyan.toString(),1)
            }
            // 更新签到天数显示
            requireView().findViewById<TextView>(R.id.days).text = "${data.data?.days}天"
            requireView().findViewById<TextView>(R.id.daymsg).text = data.data?.msg
            // 更新日历列表
            requireView().findViewById<RecyclerView>(R.id.qiandaorecycler).layoutManager =
                GridLayoutManager(context, 7).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            qianDaoAdapter =
                QianDaoAdapter(R.layout.qiandao_list, data.data?.dayslist)
            requireView().findViewById<RecyclerView>(R.id.qiandaorecycler).adapter  =
                qianDaoAdapter
            // Re-requests the config after a successful sign-in so the points, experience and card
            // count in the header reflect the new reward.
            createPresenter().requestConfig()
        }
    }

    override fun visibleLoadingDialog() {}


    /**
     * Only a reply with `code == 1` updates the header. The bar's max is `jingyan_goto` and its
     * progress is `jingyan`; for example, 40 of 100 fills it to 40%.
     */
    override fun showConfig(result: MyConfigData) {
        if (result.code == 1){
            ImageLoader.loadImage(result.data?.avatar, requireView().findViewById<ImageView>(R.id.head))
            requireView().findViewById<TextView>(R.id.nametxt).text = result.data!!.nickName
            requireView().findViewById<TextView>(R.id.jingyantxt).text = "L${result.data!!.level}"
            requireView().findViewById<TextView>(R.id.jingyan).text = "今日获得"+result.data!!.jingyan4today+"经验，还差"+result.data!!.jingyan_cha+"经验升级"
            requireView().findViewById<ProgressBar>(R.id.jinyanjindu).max = result.data!!.jingyan_goto
            requireView().findViewById<ProgressBar>(R.id.jinyanjindu).progress = result.data!!.jingyan
            requireView().findViewById<TextView>(R.id.jifentxt).text = "积分: "+result.data!!.jinbi
            requireView().findViewById<TextView>(R.id.jinrijifentxt).text = "今日获得: "+result.data!!.jifen4today+"积分"
            // Index 2 exists only after `initGongnengList` has added its six entries. The label
            // gets the count appended; for example, a count of 3 adds "+3" to the base label.
            items[2] =GongNengData(R.mipmap.jiemengka,"解梦卡+${result.data!!.jiemengka}")
            gongnengAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same calendar rebuild as after a sign-in, but here each day's button also gets a click
     * listener. The tap handler reads `data` from this reply, so it acts on whatever `dosign` and
     * `dayslist` this response held.
     */
    override fun showQianDaoInfo(data: MyQianDaoData) {
        if (data.code == 1){
            // 更新签到天数显示
            requireView().findViewById<TextView>(R.id.days).text = "${data.data?.days}天"
            requireView().findViewById<TextView>(R.id.daymsg).text = data.data?.msg
            // 更新日历列表
            requireView().findViewById<RecyclerView>(R.id.qiandaorecycler).layoutManager =
                GridLayoutManager(context, 7).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            qianDaoAdapter =
                QianDaoAdapter(R.layout.qiandao_list, data.data?.dayslist)
            requireView().findViewById<RecyclerView>(R.id.qiandaorecycler).adapter  =
                qianDaoAdapter
            qianDaoAdapter!!.addChildClickViewIds(R.id.but)
            qianDaoAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if(view.id ==R.id.but){
                    UmengEvents.reportEventDefault("um_jm_qiandao")
                    // Recorded before the request is sent, so `showQianDaoStatus` can pick the
                    // dialog once the reply arrives.
                    signStyle =data.data!!.dayslist?.get(position)?.jiemengka!!
                    // When `dosign` is 0, the sign-in request is sent with action "1"; any other
                    // value only shows the already-signed toast. The refresh paths pass "0"
                    // instead, through `signInWithAction`.
                    if (data.data!!.dosign==0){
                        createPresenter().signIn("1")
                    }else{
                        ToastUtils.show("今日已签到，明日再来！！！")
                    }

                }
            }
        }
    }

    private fun initGongnengList(){
        // A three-column grid, so the six entries form two rows.
        requireView().findViewById<RecyclerView>(R.id.gongnengrecycler).layoutManager = GridLayoutManager(context,3).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        items.add(GongNengData(R.mipmap.wodemengjing,"我的梦境"))
        items.add(GongNengData(R.mipmap.jimeng,"记梦"))
        items.add(GongNengData(R.mipmap.jiemengka,"解梦卡"))
        items.add(GongNengData(R.mipmap.jifen,"积分"))
        items.add(GongNengData(R.mipmap.xitongshezhi,"系统设置"))
        items.add(GongNengData(R.mipmap.xitongtongzhi,"消息中心"))

        gongnengAdapter = GongnengAdapter(R.layout.gongnenglist,items)
        requireView().findViewById<RecyclerView>(R.id.gongnengrecycler).adapter =gongnengAdapter
        gongnengAdapter!!.addChildClickViewIds(R.id.but)
        gongnengAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.but){
                // Each case is tied to the order entries are added above; reordering them sends
                // taps to the wrong screen.
                when(position){
                    0->{
                        UmengEvents.reportEventDefault("um_wd_wdmj")
                        startActivity(Intent(context,MyMengJingActivity::class.java))
                    }
                    1->{
                        UmengEvents.reportEventDefault("um_wd_jimeng")
                        startActivity(Intent(context,JiMengActivity::class.java))
                    }
                    // Only shows a toast built from the current label, which after `showConfig`
                    // already includes the card count.
                    2->{
                        ToastUtils.show("拥有"+items[position].name+"/张")
                    }
                    3->{
                        // Opens the generic web screen with the integral rules URL and a title,
                        // passed as the extras "url" and "title".
                        val intent = Intent(context, WebBAcitvity::class.java)
                        intent.putExtra("url", SetupUrls.INTEGRAL_URL)
                        intent.putExtra("title", "积分规则")
                        startActivity(intent)
                    }
                    4->{
                        UmengEvents.reportEventDefault("um_wd_xtsz")
                        startActivity(Intent(context,SetUpActivity::class.java))
                    }
                    5->{
                        UmengEvents.reportEventDefault("um_wd_xxzx")
                        startActivity(Intent(context,
                            XiaoXiZhongXinActivity::class.java))
                    }
                }
            }
        }

    }

    /**
     * 监听刷新事件
     * 当收到刷新事件时调用刷新方法
     */
    private fun observeRefreshEvent() {
        // The observer is bound to this fragment's lifecycle. The posted string is ignored, so any
        // post on the "me" key runs the same two requests as a swipe refresh.
        LiveEventBus.get("me", String::class.java).observe(this) {
                text ->
            createPresenter().requestConfig()
            createPresenter().signInWithAction("0")
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen. The login check is issued before the config request,
        // though nothing here waits for it to finish.
        createPresenter().refreshLoginIfExpired()
        createPresenter().requestConfig()

    }

    fun initExtras() {
    }

}
