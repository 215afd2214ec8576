/*
 * Serves as either a search form or a result list, chosen by the "type" extra. "1" shows the input
 * and submit button; anything else shows the list, a next-page button and a bar that opens a fresh
 * search form. Submitting starts SearchResultActivity with the trimmed text as "key". When the
 * intent carries "key", the presenter is asked for results at start and on each next-page tap.
 * showSearchResult replaces results with each page and keeps the last item's inputtime in
 * pageNumber as the cursor.
 */
package com.norlebex.jiemeng.ui.activity.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.SearchResultData
import com.norlebex.jiemeng.ui.activity.search_result.SearchResultActivity
import com.norlebex.jiemeng.ui.adapter.SearchResultAdapter
import com.norlebex.lib_util.singleClick

import zentafen.ui.mvp.BaseLifecycleActivity

class SearchActivity : BaseLifecycleActivity<SearchPresenter>(), SearchContract.View {
    private var adapter: SearchResultAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_search

    var type: String = "1"
    var results: MutableList<SearchResultData.Data> = mutableListOf()
    /**
     * Cursor for the presenter: it starts at 0, then takes the last shown item's inputtime, so it
     * is not a page count.
     */
    var pageNumber = 0


    override fun onDialogShown() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.toolBack).setOnClickListener { onBackClick(it) }
        // toString turns a missing extra into "null", which is not "1", so an intent without
        // "type" opens in list mode.
        type = intent.getStringExtra("type").toString()
        if (type == "1") {//搜索
            findViewById<TextView>(R.id.toolTitle).text = "搜索"

            findViewById<TextView>(R.id.mTvSearch).visibility = View.VISIBLE
            findViewById<EditText>(R.id.mEtSearchContent).visibility = View.VISIBLE
            //查询出的结果
            findViewById<RecyclerView>(R.id.mRv).visibility = View.GONE
            findViewById<TextView>(R.id.mNextPage).visibility = View.GONE
        } else {//结果
            // This local shadows the activity's intent only inside this branch; it holds the
            // "name" extra used as the title.
            val intent = intent.getStringExtra("name")
            if (intent != null) {
                findViewById<TextView>(R.id.toolTitle).text = intent
            }

            findViewById<TextView>(R.id.mTvSearch).visibility = View.GONE
            findViewById<EditText>(R.id.mEtSearchContent).visibility = View.GONE

            //查询出的结果
            findViewById<RecyclerView>(R.id.mRv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mNextPage).visibility = View.VISIBLE

            // The adapter is created only in list mode, so in form mode adapter stays null and the
            // notify call in showSearchResult is skipped.
            findViewById<RecyclerView>(R.id.mRv).let {
                it.layoutManager = LinearLayoutManager(this)
                adapter = SearchResultAdapter(R.layout.item_search_result, results, this, "1")
                it.adapter = adapter
            }


            findViewById<RelativeLayout>(R.id.mCcccc).singleClick {
                openSearch(it)
            }
        }

        findViewById<TextView>(R.id.mTvSearch).singleClick {
            onSearchSubmit(it)
        }
        findViewById<TextView>(R.id.mNextPage).singleClick(1000L) {
            onNextPage(it)
        }

        // Here intent is the activity's own again; with no "key" extra nothing is loaded.
        val key = intent.getStringExtra("key")
        key?.let {
            presenter.search(key, pageNumber)
        }


    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun openSearch(view: View) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("type", "1")
        startActivity(intent)
    }

    private fun onSearchSubmit(view: View) {
        val key = findViewById<EditText>(R.id.mEtSearchContent).text.toString().trim()
        // Checked after trim, so input made only of spaces is refused with a toast.
        if (key.isBlank()) {
            Toast.makeText(this, "请输入搜索内容！", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra("key", key)
        startActivity(intent)
    }

    private fun onNextPage(view: View) {

        val keyExtra = intent.getStringExtra("key")
        // Without a usable key the list cannot be paged, so the screen shows a message and closes.
        if (keyExtra == null || keyExtra.isBlank()) {
            Toast.makeText(this, "数据异常请重试！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val key = intent.getStringExtra("key")
        key?.let {
            presenter.search(key, pageNumber)
        }
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun showSearchResult(t: SearchResultData) {
        if (t.code == 1) {
            // An empty page keeps the current list and pageNumber, so another tap repeats the same
            // cursor; a code other than 1 is ignored.
            if (!t.data.isEmpty()) {
                results.clear()
                // Example: if the last item's inputtime is 5000, the next tap sends 5000 as the
                // cursor.
                pageNumber = t.data[t.data.size - 1].inputtime
                results.addAll(t.data)
                adapter?.notifyDataSetChanged()
            } else {
                //无更多数据
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show()
            }

        }
    }

}
