/*
 * Shows the detail of one entry fetched by id: the author's avatar, name and level, the date and
 * the title at the top, with a list of its jie entries below. initView reads the "id" extra and
 * asks JingHuaPresenter for the detail. showJingHuaDetail then fills the header and refills items,
 * the list given to the adapter.
 */
package com.norlebex.jiemeng.ui.activity.jinghus

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.JingHuaDetlisData
import com.norlebex.jiemeng.ui.adapter.JingHuaMengJingDetlisAdapter

import zentafen.ui.mvp.BaseLifecycleActivity
import zentafen.utils.ImageLoader
import zentafen.utils.StatusBarUtil

class JingHuaActivity : BaseLifecycleActivity<JingHuaPresenter>(),
    JingHuaDetailContract.View{
    var items: MutableList<JingHuaDetlisData.Data.Jie> = ArrayList()
    private var adapter: JingHuaMengJingDetlisAdapter? = null


    override fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        // Vertical scrolling is turned off, so the RecyclerView itself never scrolls.
        val layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        findViewById<RecyclerView>(R.id.mRv).layoutManager = layoutManager
        adapter = JingHuaMengJingDetlisAdapter(
            R.layout.item_jinghua_mengjing_detlis,
            items,this
        )

        findViewById<RecyclerView>(R.id.mRv).adapter = adapter
        val getid = intent.getStringExtra("id")
        // Without an "id" extra no request is made and the screen stays unfilled.
        getid?.let {
            presenter.requestDetail(it)
        }

    }

    override fun createPresenter(): JingHuaPresenter {
        return JingHuaPresenter(this)
    }

    override fun showJingHuaDetail(t: JingHuaDetlisData) {
        if (t.code == 1){
            ImageLoader.loadImage(t.data.wen.avatar,findViewById<ImageView>(R.id.head))
            findViewById<TextView>(R.id.name).text = t.data.wen.nickName
            // The level gets a fixed suffix, so 3 is shown as "3级".
            findViewById<TextView>(R.id.level).text = t.data.wen.level.toString() + "级"
            findViewById<TextView>(R.id.data).text = t.data.wen.date
            findViewById<TextView>(R.id.txtneirong).text = t.data.wen.title
            // An empty jie list leaves the rows already shown; otherwise items is replaced in
            // place and the adapter is told to redraw.
            if (t.data.jie.isNotEmpty()){
                items.clear()
                items.addAll(t.data.jie)
                adapter?.notifyDataSetChanged()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, resources.getColor(R.color.app_C69B69))

    }

    override fun getLayoutId(): Int =
        R.layout.activity_jinghua_detlis

    override fun onDialogShown() {

    }
}
