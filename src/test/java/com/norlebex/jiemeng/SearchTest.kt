/*
 * Walks the search flow by hand under Robolectric, since it records activity starts without
 * launching them. Each click's started Intent is taken from the shadow activity and used to build
 * the next screen. The first test covers blank input being refused, three results from the test
 * API server with no second page, and a result opening WebTongActivity, whose article_tap message
 * shows a points dialog. The second covers that dialog's payload rules and WenZhangActivity, which
 * answers the bridge but shows no dialog. The third covers a results screen opened without a key.
 */
package com.norlebex.jiemeng

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.search.SearchActivity
import com.norlebex.jiemeng.ui.activity.search_result.SearchResultActivity
import com.norlebex.jiemeng.ui.web.WebTongActivity
import com.norlebex.jiemeng.ui.web.WenZhangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zentafen.date.DataManager
import zentafen.ui.BaseActivity

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() = TestApp.start()

    /**
     * JUnit makes a new instance for each test, so callback ids restart at cb1 and stay unique
     * within a test.
     */
    private var taps = 0

    private fun tap(web: BridgeWebView, json: String) {
        val id = "cb${++taps}"
        web.send("article_tap", json, id)
        // The handler runs on a later looper turn, so this polls for the answer script that
        // carries this id; before any script lastEvaluatedJavascript is null, hence the == true.
        TestApp.waitUntil { shadowOf(web).lastEvaluatedJavascript?.contains("\"$id\", \"接收成功回传js\"") == true }
    }

    /**
     * Throws if the activity has not shown a dialog yet.
     */
    private fun text(act: BaseActivity, id: Int) = act.dialog!!.findViewById<TextView>(id).text.toString()

    @Test
    fun searchPagesToEndAndArticleTapShowsPoints() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil { DataManager.getLoginData() != null }
        main.findViewById<View>(R.id.mEtSearchContent).performClick()
        // Pops the recorded Intent; the search screen is then built from it.
        val toSearch = shadowOf(main).nextStartedActivity
        assertEquals("1", toSearch.getStringExtra("type"))

        val search = Robolectric.buildActivity(SearchActivity::class.java, toSearch).setup().get()
        val input = search.findViewById<EditText>(R.id.mEtSearchContent)
        assertEquals(View.VISIBLE, input.visibility)
        // Whitespace alone must count as empty input: a toast, and no activity started.
        input.setText("  ")
        search.findViewById<View>(R.id.mTvSearch).performClick()
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(search).nextStartedActivity)
        // a fresh screen, as 搜索 ignores a second tap within 800 ms (wall clock)
        val again = Robolectric.buildActivity(SearchActivity::class.java, toSearch).setup().get()
        again.findViewById<EditText>(R.id.mEtSearchContent).setText("财运")
        again.findViewById<View>(R.id.mTvSearch).performClick()
        val toResult = shadowOf(again).nextStartedActivity
        assertEquals("财运", toResult.getStringExtra("key"))

        val result = Robolectric.buildActivity(SearchResultActivity::class.java, toResult).setup().get()
        val rv = result.findViewById<RecyclerView>(R.id.mRv)
        // Rows appear only after the server's answer is handled, so the row count is polled.
        TestApp.waitUntil { rv.childCount == 3 }
        val titles = (0 until 3).map { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("梦见蛇是什么意思", "梦见鱼在水里游", "梦见下雨"), titles)
        assertTrue(rv.getChildAt(0).findViewById<TextView>(R.id.mContent).text.contains("财运"))
        result.findViewById<View>(R.id.mNextPage).performClick()
        // The next page holds nothing, so the toast shows and the list keeps its three items.
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "没有更多数据了" }
        assertEquals(3, rv.adapter!!.itemCount)

        rv.getChildAt(0).performClick()
        val toWeb = shadowOf(result).nextStartedActivity
        val url = toWeb.getStringExtra("Url")!!
        // The URL is passed as the assertion message so that a failure prints it.
        assertTrue(url, url.startsWith(TestApp.server.baseUrl() + "?page=article&") && url.endsWith("&cid=1&aid=1"))
        val web = Robolectric.buildActivity(WebTongActivity::class.java, toWeb).setup().get()
        val view = web.findViewById<BridgeWebView>(R.id.webView)
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        // jifen 5 and jingyan 10 must become 积分+5 and 经验+10.
        tap(view, """{"jifen":"5","jingyan":"10"}""")
        assertTrue(web.dialog!!.isShowing)
        assertEquals("积分+5", text(web, R.id.jifensize))
        assertEquals("经验+10", text(web, R.id.jingyann))
        web.dialog!!.findViewById<ImageView>(R.id.pop_back).performClick()
        // pop_back hides the dialog, but the activity still holds it, so dialog!! stays valid
        // here.
        assertFalse(web.dialog!!.isShowing)
    }

    @Test
    fun capTextsShownAsSentAndWenZhangAnswers() {
        // Built with no extras: only its bridge handler is exercised here.
        val web = Robolectric.buildActivity(WebTongActivity::class.java).setup().get()
        // A payload without both fields, or no JSON at all, shows no dialog.
        tap(web.findViewById(R.id.webView), """{"jifen":"5"}""")
        tap(web.findViewById(R.id.webView), "[1")
        assertNull(web.dialog)
        // Text values are shown exactly as sent, with no + prefix.
        tap(web.findViewById(R.id.webView), """{"jifen":"今日积分已达上限","jingyan":"今日经验已达限额"}""")
        assertEquals("今日积分已达上限", text(web, R.id.jifensize))
        assertEquals("今日经验已达限额", text(web, R.id.jingyann))

        val path = "?page=article&aid=2"
        val wen = Robolectric.buildActivity(WenZhangActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WenZhangActivity::class.java).putExtra("Url", path)).setup().get()
        val view = wen.findViewById<BridgeWebView>(R.id.webView)
        // The Url extra is only a path: with server base B the page loads B?page=article&aid=2.
        assertEquals(TestApp.server.baseUrl() + path, shadowOf(view).lastLoadedUrl)
        tap(view, """{"jifen":"5","jingyan":"10"}""")
        assertNull(wen.dialog)
    }

    @Test
    fun missingKeyClosesResultsWithToast() {
        // Built with no Intent, so this screen never receives a key.
        val result = Robolectric.buildActivity(SearchResultActivity::class.java).setup().get()
        result.findViewById<View>(R.id.mNextPage).performClick()
        assertEquals("数据异常请重试！", ShadowToast.getTextOfLatestToast())
        assertTrue(result.isFinishing)
    }
}
