/*
 * Binds each day entry of a timeline list, deciding which header, marker, line and date views show
 * from whether the entry's nian string equals the current calendar year and from the string flags
 * isnewyear, isnewday and status. Each bound row builds its own vertical nested RecyclerView, fed
 * with a fresh copy of that day's question records through a new ZiMyMengJingAdapter. A tap on a
 * child's butt view reports an analytics event, then opens a detail or list activity chosen by the
 * record's type.
 */
package com.norlebex.jiemeng.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.MyMengJingData
import com.norlebex.jiemeng.ui.activity.menengjing.MengJingXiangQingActivity
import com.norlebex.jiemeng.ui.activity.menengjing.MyMengJingListActivity
import zentafen.UmengEvents
import java.util.Calendar

/**
 * The read-only list is handed to the base adapter by a cast to MutableList, not copied, so the
 * caller's list object becomes the adapter's data and null passes through as null.
 */
class MyMengJingAdapter (layoutResId: Int, data: List<MyMengJingData.DreamInfo.DayInfo>?) :
    BaseQuickAdapter<MyMengJingData.DreamInfo.DayInfo, BaseViewHolder>(layoutResId, data as MutableList<MyMengJingData.DreamInfo.DayInfo>?) {
    var items: MutableList<MyMengJingData.DreamInfo.DayInfo.QuestionRecord> = mutableListOf()
    /**
     * Reassigned on every convert call, so it holds the child adapter of whichever row was bound
     * last, not of any particular row.
     */
    var childAdapter: ZiMyMengJingAdapter? = null


    override fun convert(baseViewHolder: BaseViewHolder, data: MyMengJingData.DreamInfo.DayInfo) {
        var timeText = baseViewHolder.getView<TextView>(R.id.timetxt)
        var topLine = baseViewHolder.getView<TextView>(R.id.tvTopLine)
        var markView = baseViewHolder.getView<TextView>(R.id.aaa)
        var acceptTime = baseViewHolder.getView<TextView>(R.id.tvAcceptTime)
        var dot = baseViewHolder.getView<TextView>(R.id.tvDot)
        //判断竖线是否显示
        var verticalLine = baseViewHolder.getView<TextView>(R.id.dadsa)
        var headText  = baseViewHolder.getView<TextView>(R.id.headtxt)
        var tou = baseViewHolder.getView<RelativeLayout>(R.id.tou)
        var rlTimeline:RelativeLayout= baseViewHolder.getView(R.id.rlTimeline)!!
        var rlCenter:LinearLayout= baseViewHolder.getView(R.id.rlCenter)!!
        baseViewHolder.setText(R.id.tvAcceptTime,data.yueri)
        // This visibility is only provisional; the status check further down runs after both year
        // branches and has the final say.
        verticalLine.visibility = View.VISIBLE

        // The year is compared as text, so getCurrentYear's Int is turned into a string and must
        // match data.nian exactly for an entry to count as the current year.
        if (getCurrentYear().toString().equals(data.nian)){
            tou.visibility = View.GONE
            headText.visibility = View.GONE
            markView.visibility = View.VISIBLE
            timeText.background = context.resources.getDrawable(R.drawable.tou)
            verticalLine.visibility = View.GONE
            topLine.visibility = View.GONE
            //修改布局参数
            val params =
                LinearLayout.LayoutParams(-1, -2)
            // LayoutParams(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height; the margins
            // are raw pixels, so -20 pulls the date up over the space the hidden header would
            // take.
            params.setMargins(0, -20, 0, 0)
            acceptTime.layoutParams = params
        }else{

            //修改布局参数
            val params =
                LinearLayout.LayoutParams(-1, -2)
            // Past-year entries keep the header block visible, so the date is pushed down by 235
            // pixels to sit below it.
            params.setMargins(0, 235, 0, 0)
            acceptTime.layoutParams = params

            topLine.visibility = View.VISIBLE
            tou.visibility = View.VISIBLE
            headText.visibility = View.GONE
            // Only a past-year entry flagged isnewyear shows its year text on the nianbg
            // background and hides the marker view.
            if (data.isnewyear.equals("true")){
                baseViewHolder.setText(R.id.timetxt,data.nian)
                markView.visibility = View.GONE
                timeText.background = context.resources.getDrawable(R.mipmap.nianbg)

            }else{
                markView.visibility = View.VISIBLE
                timeText.background = context.resources.getDrawable(R.drawable.tou)
            }
        }
        // The date and dot appear only when both flags are exactly "true"; any other string value
        // hides them.
        if (data.isnewyear.equals("true")&&data.isnewday.equals("true")){
            dot.visibility = View.VISIBLE
            acceptTime.visibility = View.VISIBLE

        }else{
            dot.visibility = View.GONE
            acceptTime.visibility = View.GONE
        }
        // Runs last, so status alone decides the vertical line, overriding what either year branch
        // set.
        if (data.status.equals("true")){
            verticalLine.visibility = View.VISIBLE
        }else{
            verticalLine.visibility = View.GONE

        }
        var recyclerView:RecyclerView= baseViewHolder.getView(R.id.neirongrecycler)!!



        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        //设置管理器
        recyclerView.layoutManager = layoutManager
        val dataList = mutableListOf<MyMengJingData.DreamInfo.DayInfo.QuestionRecord>()
        // data.data!! throws if the day has no record list; the copy is the list the child adapter
        // shows and the click listener indexes.
        dataList.addAll(data.data!!)
        childAdapter = ZiMyMengJingAdapter(R.layout.item_mengji_zi, dataList)
        recyclerView.adapter = childAdapter

        // 为子适配器设置点击事件
        childAdapter !!.addChildClickViewIds(R.id.butt)
        // position is the child row's position and indexes the dataList captured for this row.
        // Types 0 and 1 both open MengJingXiangQingActivity, and every other type opens
        // MyMengJingListActivity, each with the record id and position as string extras.
        childAdapter !!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.butt) {
                //上报友盟
                UmengEvents.reportEventDefault("um_wd_wdmj")
                if (dataList[position].type == 0){
                    context.startActivity(
                        Intent(context,MengJingXiangQingActivity::class.java).putExtra("idd", dataList[position].id.toString()).putExtra("position", position.toString()))
                } else if(dataList[position].type == 1){
                    context.startActivity(
                        Intent(context,MengJingXiangQingActivity::class.java).putExtra("idd", dataList[position].id.toString()).putExtra("position", position.toString()))
                }else{
                    context.startActivity(
                        Intent(context,MyMengJingListActivity::class.java).putExtra("idd", dataList[position].id.toString()).putExtra("position", position.toString()))
                }
            }
        }
    }
    fun getCurrentYear(): Int {
        // Calendar.getInstance() uses the default time zone and locale, so the year follows the
        // device settings.
        return Calendar.getInstance().get(Calendar.YEAR)
    }
}
