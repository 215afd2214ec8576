/*
 * Checks the home tab against the server's own answers: horoscope, almanac, sign count, signing
 * once, changing the sign, and the category, hot and featured screens. api fetches the same
 * endpoints with URL and Gson on the test thread, so expected values come from the server, not
 * from constants. openHome builds MainActivity and waits until all three lists have loaded. tap
 * spaces clicks more than a second apart. follow taps an item in the first row of a list and
 * builds the screen from the intent that tap started.
 */
package com.norlebex.jiemeng

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlebex.jiemeng.data.QianDaCountData
import com.norlebex.jiemeng.data.WanNianLiData
import com.norlebex.jiemeng.data.XingZuoData
import com.norlebex.jiemeng.ui.activity.jinghus.JingHuaActivity
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.search.SearchActivity
import com.norlebex.jiemeng.ui.activity.search_result.SearchResultActivity
import com.norlebex.jiemeng.ui.fragment.home.HomeFragment
import com.norlebex.jiemeng.ui.web.WebTongActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zentafen.BaseApplication
import zentafen.utils.DeviceUtils

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var main: MainActivity
    private lateinit var home: View

    @Before
    fun setUp() = TestApp.start()

    /**
     * reified gives T's class to Gson; readText blocks until the whole reply is read.
     */
    private inline fun <reified T> api(path: String): T =
        Gson().fromJson(URL(TestApp.server.baseUrl() + path).readText(), T::class.java)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.count(id: Int) = findViewById<RecyclerView>(id).adapter!!.itemCount
    /**
     * Looks only at adapter position 0 and returns null while that row is not laid out, so callers
     * wait or use !! once it must be there.
     */
    private fun View.item(list: Int, child: Int): View? =
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)?.itemView?.findViewById(child)
    private fun View.first(list: Int, child: Int) = (item(list, child) as TextView?)?.text?.toString()
    private fun View.rating(id: Int) = findViewById<RatingBar>(id).rating

    /**
     * Starts at 0, so the first tap waits for nothing, because the current time minus 0 is far
     * above 1000.
     */
    private var lastTap = 0L

    /** Taps a view once the app's one-second click throttle (wall clock) has passed since the last tap. */
    private fun tap(view: View) {
        // Uses the wall clock because the throttle does, so every tap after the first adds about a
        // second to the test.
        TestApp.waitUntil { System.currentTimeMillis() - lastTap > 1000 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    private fun openHome(): HomeFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = main.fragments[0] as HomeFragment
        home = fragment.requireView()
        // The counts 9, 3 and 4 mean the hot, featured and category lists have all loaded.
        TestApp.waitUntil { home.count(R.id.mRvXiaoShi) == 9 && home.count(R.id.mRvJingHua) == 3 && home.count(R.id.mRv) == 4 }
        return fragment
    }

    private fun <T : android.app.Activity> follow(list: Int, child: Int, screen: Class<T>): T {
        tap(home.item(list, child)!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun homeTabShowsTheStandInsAnswersSignsOnceAndOpensItsScreens() {
        openHome()
        val star = api<XingZuoData>("appapi/xingzuo/index?pinyin=pisces").data
        val day = api<WanNianLiData>("appapi/wannianli/index").data
        val signed = api<QianDaCountData>("appapi/usertask/sign4today?clientid=x").data.count.toString()
        // Waits for the three values that arrive last before any field is asserted.
        TestApp.waitUntil { home.text(R.id.xingzuoTilte) == "双鱼座今日运势" && home.text(R.id.mTvTime) == day.nyr && home.text(R.id.mTvCount) == signed }
        // A score out of 100 maps to five stars by dividing by 20; for example, 80 shows 4.0. The
        // 0.06 tolerance absorbs float rounding.
        assertEquals(star.zonghe / 20f, home.rating(R.id.zhengti), 0.06f)
        assertEquals(star.shiyexueye / 20f, home.rating(R.id.gongzuo), 0.06f)
        assertEquals(star.aiqing / 20f, home.rating(R.id.aiqing), 0.06f)
        assertEquals(star.caifu / 20f, home.rating(R.id.licai), 0.06f)
        assertEquals("幸运颜色：${star.yanse}", home.text(R.id.mTvYanSe))
        assertEquals(star.duanping, home.text(R.id.mTvYUNshi))
        assertEquals("农历  ${day.lunar_month}${day.lunar_day}", home.text(R.id.mTvNongLi))
        assertEquals("【属${day.lunar_sx}】 ${day.xingqi}  ${day.lunar_gzjr}", home.text(R.id.mTvGuNian))
        assertEquals(day.yi to day.ji, home.text(R.id.mTvYi) to home.text(R.id.mTvJi))
        assertEquals(View.GONE, home.findViewById<View>(R.id.aaads).visibility)

        tap(home.findViewById(R.id.mTvQianDao))
        TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The three dialog texts are joined with spaces and compared as one string: 1 day in a
        // row, 5 points and 10 experience.
        assertEquals("连续签到1天 积分 +5 经验 +10", listOf(R.id.lianxuqiandao, R.id.jifensize, R.id.jingyantxtt).joinToString(" ") { dialog.text(it) })
        assertEquals("已签到", home.text(R.id.mTvQianDao))
        dialog.findViewById<View>(R.id.pop_back).performClick()
        // A second tap on the signed button must not sign again; the last check of the test finds
        // no "already signed" toast.
        tap(home.findViewById(R.id.mTvQianDao))

        tap(home.findViewById(R.id.mTvHuAN))
        val signs = ShadowDialog.getLatestDialog()
        // The picker lists 12 signs; tapping row 0 switches the title to that sign and closes the
        // picker.
        TestApp.waitUntil { signs.isShowing && signs.findViewById<RecyclerView>(R.id.mRvXingZhuo).childCount == 12 }
        tap(signs.window!!.decorView.item(R.id.mRvXingZhuo, R.id.mName)!!)
        TestApp.waitUntil { home.text(R.id.xingzuoTilte) == "白羊座今日运势" }
        assertFalse(signs.isShowing)

        tap(home.findViewById(R.id.wanNianLi))
        // The almanac opens a page whose URL is built from the server base, passed as the "url"
        // extra.
        assertEquals(TestApp.server.baseUrl() + "/?page=rili", shadowOf(main).nextStartedActivity.getStringExtra("url"))

        val search = follow(R.id.mRv, R.id.mLlc, SearchActivity::class.java)
        val category = search.window.decorView
        TestApp.waitUntil { category.count(R.id.mRv) == 3 }
        assertEquals("动物", category.text(R.id.toolTitle))
        tap(category.findViewById(R.id.mNextPage))
        TestApp.waitUntil { category.first(R.id.mRv, R.id.title) == "梦见鱼在水里游" }
        tap(category.findViewById(R.id.mNextPage))
        // The third page is empty: a toast appears and the list keeps the one item of page 2.
        TestApp.waitUntil { ShadowToast.showedToast("没有更多数据了") }
        assertEquals(1, category.count(R.id.mRv))
        tap(category.item(R.id.mRv, R.id.mClContent)!!)
        val article = shadowOf(search).nextStartedActivity
        assertEquals(WebTongActivity::class.java.name, article.component!!.className)
        // The article URL ends with the category id and the article id.
        assertTrue(article.getStringExtra("Url")!!.endsWith("&cid=1&aid=4"))

        val hot = follow(R.id.mRvXiaoShi, R.id.mName, SearchResultActivity::class.java).window.decorView
        TestApp.waitUntil { hot.first(R.id.mRv, R.id.title) == "梦见蛇是什么意思" }

        val featured = follow(R.id.mRvJingHua, R.id.mLlc, JingHuaActivity::class.java).window.decorView
        TestApp.waitUntil { featured.count(R.id.mRv) == 2 }
        assertEquals("小月", featured.text(R.id.name))
        assertFalse(ShadowToast.showedToast("已签到"))
    }

    @Test
    fun signedTodayReadsSignedAndAnotherSignOnlyToasts() {
        // Signs in on the server with this device's clientid before the home tab opens, so the tab
        // loads as already signed.
        val clientid = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        api<Any>("appapi/usertask/sign?do=1&clientid=$clientid")
        val fragment = openHome()
        TestApp.waitUntil { home.text(R.id.mTvQianDao) == "已签到" }
        // A second signIn after signing only toasts; no dialog ever appears.
        fragment.presenter.signIn("1")
        TestApp.waitUntil { ShadowToast.showedToast("已签到") }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun huanAsksForTheNextPageOfHotAndFeaturedDreams() {
        openHome()
        // Both refresh buttons ask for the next page. The throttle between them lets the second
        // tap count, and the hot list then has 4 rows.
        tap(home.findViewById(R.id.mTvReHuan))
        tap(home.findViewById(R.id.mTvHuan))
        TestApp.waitUntil { home.first(R.id.mRvXiaoShi, R.id.mName) == "梦见着火" && home.first(R.id.mRvJingHua, R.id.mTvName) == "路人甲" }
        assertEquals(4, home.count(R.id.mRvXiaoShi))
    }
}
