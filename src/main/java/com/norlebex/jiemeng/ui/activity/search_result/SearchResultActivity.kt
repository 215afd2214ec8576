/*
 * Shows paged search results for the keyword passed in the "key" extra. initView sets up the list
 * and asks SearchResultPresenter for page 1. The presenter calls back showResult, and the
 * next-page button raises page and asks again. The adapter is built over the same items list the
 * activity fills, so showResult changes that list in place and then notifies the adapter.
 */
package com.norlebex.jiemeng.ui.activity.search_result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.SearchResultData
import com.norlebex.jiemeng.ui.adapter.SearchResultAdapter
import com.norlebex.lib_util.singleClick
import zentafen.UmengEvents
import zentafen.ui.mvp.BaseLifecycleActivity

/**
 * 搜索结果页：展示搜索结果并支持翻页；处理空数据提示并回退
 */
class SearchResultActivity : BaseLifecycleActivity<SearchResultPresenter>(), SearchResultContract.View {
    override fun getLayoutId(): Int = R.layout.activity_search_result
    override fun createPresenter(): SearchResultPresenter = SearchResultPresenter(this)

    /**
     * Page number sent with the next request; it starts at 1, only grows, and is raised before
     * each next-page load.
     */
    var page = 1
    /**
     * Backing list shared with the adapter; it holds only the latest non-empty page, not a running
     * total.
     */
    var items: MutableList<SearchResultData.Data> = mutableListOf()
    private var adapter: SearchResultAdapter? = null

    override fun initView() {
        UmengEvents.reportEventDefault("um_jm_sousuo")
        findViewById<ImageView>(R.id.toolBack).setOnClickListener { onBackClick(it) }

        findViewById<TextView>(R.id.toolTitle).text = "搜索结果"

        findViewById<TextView>(R.id.mNextPage).singleClick(1000) { onNextPageClick(it) }

        findViewById<RecyclerView>(R.id.mRv).layoutManager =  LinearLayoutManager(this)
        adapter = SearchResultAdapter(R.layout.item_search_result,items,this,"2")
        findViewById<RecyclerView>(R.id.mRv).adapter = adapter
        // No request is made when the extra is missing, which leaves the list empty.
        intent.getStringExtra("key")?.let { presenter.loadSearchResults(it,page) }
    }

    /**
     * A response whose code isn't 1 is dropped without notice. An empty page keeps the list as it
     * was, so with page already raised to 3 the screen still shows page 2's rows.
     */
    override fun showResult(t: SearchResultData) {
        if (t.code==1){
            if (t.data.isNotEmpty()){
                items.clear()
                items.addAll(t.data)
                adapter?.notifyDataSetChanged()
            }else{
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDialogShown() {}

    // --- 内部工具 ---
    private fun onBackClick(view: View) { finish() }

    private fun onNextPageClick(view: View) {
        val key = intent.getStringExtra("key")
        // A missing or blank key closes the screen instead of sending a request, and page is left
        // unchanged.
        if (key.isNullOrBlank()){
            Toast.makeText(this, "数据异常请重试！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        page++
        intent.getStringExtra("key")?.let { presenter.loadSearchResults(it,page) }
    }

}
