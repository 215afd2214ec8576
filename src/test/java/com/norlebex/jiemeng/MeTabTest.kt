/*
 * Covers the me tab (profile, sign calendar, function grid, settings and about) and the message
 * centre with its two tabs and web pages. messageCentre builds XiaoXiZhongXinActivity and waits
 * for the two MessageMeFragment tabs sorted by status. It logs in through the first tab's
 * presenter when nothing is saved, then waits until both tabs hold messages, so callers pick a tab
 * by index 0 or 1. Several tests edit fragment state such as messages and pageSize directly, to
 * reach server replies the interface alone would not produce.
 */
package com.norlebex.jiemeng

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.message.XiaoXiZhongXinActivity
import com.norlebex.jiemeng.ui.activity.setup.GuanyuWoMenActivity
import com.norlebex.jiemeng.ui.activity.setup.SetUpActivity
import com.norlebex.jiemeng.ui.activity.setup.SetupUrls
import com.norlebex.jiemeng.ui.activity.web.WebBAcitvity
import com.norlebex.jiemeng.ui.fragment.my.MyFragment
import com.norlebex.jiemeng.ui.fragment.xiaoxizhongxin.MessageMeFragment
import com.norlebex.jiemeng.ui.web.XiaoXiWebAcitvity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import zentafen.date.DataManager

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Before
    fun setUp() = TestApp.start()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Clicks the whole row; !! fails when the row at that position is not laid out.
     */
    private fun RecyclerView.tap(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    /**
     * Clicks the row's own button, which marks the message read and opens it.
     */
    private fun RecyclerView.read(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.but).performClick()
    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one started
     * by that activity.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    /** Opens the message centre after a login and waits until both tabs are listed. */
    private fun messageCentre(intent: Intent? = null): List<MessageMeFragment> {
        val centre = Robolectric.buildActivity(XiaoXiZhongXinActivity::class.java, intent).setup().get()
        // A lambda, so each call reads the fragments again, because the tabs are added after setup
        // returns.
        val tabs = { centre.supportFragmentManager.fragments.filterIsInstance<MessageMeFragment>().sortedBy { it.status } }
        TestApp.waitUntil { tabs().size == 2 }
        // Messages need a login; when none is saved, the first tab's presenter is asked to create
        // one.
        if (DataManager.getLoginData() == null) tabs()[0].presenter.refreshLoginIfExpired()
        TestApp.waitUntil { DataManager.getLoginData() != null && tabs().all { it.messages.isNotEmpty() } }
        assertEquals("我的", centre.findViewById<ViewPager>(R.id.mViewPager).adapter!!.getPageTitle(0))
        return tabs()
    }

    @Test
    fun meTabShowsProfileSignsAndOpensSettingsAndMessages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil { DataManager.getLoginData() != null }
        main.findViewById<BottomNavigationBar>(R.id.mNavigationBar).selectTab(2)
        val me = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        val calendar = me.findViewById<RecyclerView>(R.id.qiandaorecycler)
        // Waits for the points text and all 7 calendar days before reading the profile.
        TestApp.waitUntil { me.text(R.id.jifentxt).isNotEmpty() && calendar.childCount == 7 }
        assertEquals(DataManager.getLoginData()!!.user.nickName, me.text(R.id.nametxt))
        assertEquals("L1", me.text(R.id.jingyantxt))
        assertEquals("积分: 10", me.text(R.id.jifentxt))
        assertEquals(100, me.findViewById<ProgressBar>(R.id.jinyanjindu).max)
        assertEquals("+5", calendar.getChildAt(0).text(R.id.jifennum))

        calendar.tap(0)
        // Signing day 0 adds 5 to the starting 10, which gives 15.
        TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && me.text(R.id.jifentxt) == "积分: 15" }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("连续签到1天", dialog.findViewById<TextView>(R.id.lianxuqiandao).text)
        assertEquals("积分 +5", dialog.findViewById<TextView>(R.id.jifensize).text)
        dialog.dismiss()
        // The tab is shown again: the calendar is reloaded with today signed.
        val signed = calendar.adapter
        main.findViewById<BottomNavigationBar>(R.id.mNavigationBar).selectTab(0)
        main.findViewById<BottomNavigationBar>(R.id.mNavigationBar).selectTab(2)
        // A new adapter shows the calendar was reloaded, and day 0 now hides its "+5" because it
        // is signed.
        TestApp.waitUntil { calendar.adapter != signed && calendar.childCount == 7 && calendar.getChildAt(0).findViewById<View>(R.id.jifennum).visibility == View.GONE }
        calendar.tap(1)
        // Tapping another day after signing only toasts and opens no dialog.
        assertEquals("今日已签到，明日再来！！！", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val grid = me.findViewById<RecyclerView>(R.id.gongnengrecycler)
        grid.tap(2)
        assertEquals("拥有解梦卡+1/张", ShadowToast.getTextOfLatestToast())
        grid.tap(3)
        assertEquals(SetupUrls.INTEGRAL_URL, started(main).getStringExtra("url"))
        grid.tap(4)
        // 2048 bytes in the cache make the size read in KB, and clearing it shows zero.
        File(main.cacheDir, "page.tmp").writeBytes(ByteArray(2048))
        val setup = Robolectric.buildActivity(SetUpActivity::class.java, started(main)).setup().get()
        val settings = setup.window.decorView
        assertTrue(settings.text(R.id.huancunsize).endsWith("KB"))
        settings.findViewById<View>(R.id.qinglihuancun).performClick()
        assertEquals("0.0B", settings.text(R.id.huancunsize))
        settings.findViewById<View>(R.id.kefuzhushou).performClick()
        assertEquals(SetupUrls.CONTACT_US_URL, started(setup).getStringExtra("url"))
        settings.findViewById<View>(R.id.guanyuwomen).performClick()
        val about = Robolectric.buildActivity(GuanyuWoMenActivity::class.java, started(setup)).setup().get()
        assertEquals("版本号:1.0.0", about.window.decorView.text(R.id.banben))

        grid.tap(5)
        val tabs = messageCentre(started(main))
        // Tab 0 holds only issys 0 messages and tab 1 holds only issys 1 messages.
        assertTrue(tabs[0].messages.all { it.issys == 0 } && tabs[1].messages.all { it.issys == 1 })
        val rows = tabs[1].requireView().findViewById<RecyclerView>(R.id.messageRecycler)
        TestApp.waitUntil { rows.childCount == 3 }
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.yiweidu).visibility)
        val id = tabs[1].messages[0].id
        rows.read(0)
        TestApp.waitUntil { shadowOf(tabs[1].requireActivity()).peekNextStartedActivity() != null }
        val detail = started(tabs[1].requireActivity())
        assertEquals("消息详情", detail.getStringExtra("title"))
        assertTrue(detail.getStringExtra("url")!!.endsWith("&id=$id"))
        // After the detail opens, the first row's unread marker hides and the message is marked
        // isread 1.
        TestApp.waitUntil { rows.getChildAt(0).findViewById<View>(R.id.yiweidu).visibility == View.GONE }
        assertEquals(1, tabs[1].messages[0].isread)
    }

    @Test
    fun refusedMarkReadToastsItsMessage() {
        val tab = messageCentre()[0]
        // Message id 1 makes the server refuse to mark it read; the toast repeats the server's
        // text and no page opens.
        tab.messages[0] = tab.messages[0].copy(id = 1)
        TestApp.waitUntil { tab.requireView().findViewById<RecyclerView>(R.id.messageRecycler).childCount > 0 }
        tab.requireView().findViewById<RecyclerView>(R.id.messageRecycler).read(0)
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "消息不存在" }
        assertNull(shadowOf(tab.requireActivity()).nextStartedActivity)
    }

    @Test
    fun loadMoreKeepsTheListAndRefreshReplacesIt() {
        val tab = messageCentre()[1]
        val layout = tab.requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout)
        layout.autoLoadMore()
        // Load more with everything already loaded keeps the 3 messages. Refresh then replaces the
        // blanked title with the server's, keeping the count.
        TestApp.waitUntil { !tab.isRefreshing && !layout.state.isFooter }
        assertEquals(3, tab.messages.size)
        tab.messages[0] = tab.messages[0].copy(title = "")
        layout.autoRefresh()
        TestApp.waitUntil { tab.messages[0].title.isNotEmpty() }
        assertEquals(3, tab.messages.size)
    }

    @Test
    fun openingANoticeAfterLoadMoreListsEachMessageOnce() {
        val tab = messageCentre()[1]
        // With a page size of 2, the refresh gives 2 messages and load more adds the third.
        // Opening that third message reloads the list, and no id may appear twice.
        ReflectionHelpers.setField(tab, "pageSize", 2)
        val layout = tab.requireView().findViewById<SmartRefreshLayout>(R.id.reshLayout)
        val rows = tab.requireView().findViewById<RecyclerView>(R.id.messageRecycler)
        layout.autoRefresh()
        TestApp.waitUntil { tab.messages.size == 2 && layout.state == RefreshState.None }
        layout.autoLoadMore()
        TestApp.waitUntil { tab.messages.size == 3 && rows.findViewHolderForAdapterPosition(2) != null }
        rows.read(2)
        TestApp.waitUntil { shadowOf(tab.requireActivity()).peekNextStartedActivity() != null && tab.messages.size != 3 }
        assertEquals(tab.messages.size, tab.messages.map { it.id }.distinct().size)
    }

    @Test
    fun recreatedMessageCentreKeepsEachTabsCategory() {
        messageCentre()
        // Recreation restores both tabs with their own status, registered on EventBus, each
        // listing only its own category.
        val centre = Robolectric.buildActivity(XiaoXiZhongXinActivity::class.java).setup().recreate()
        val tabs = centre.get().supportFragmentManager.fragments.filterIsInstance<MessageMeFragment>()
        assertEquals(listOf(0, 1), tabs.map { it.status }.sorted())
        assertTrue(tabs.all { EventBus.getDefault().isRegistered(it) })
        TestApp.waitUntil { tabs.all { tab -> tab.messages.isNotEmpty() && tab.messages.all { it.issys == tab.status } } }
    }

    @Test
    @Config(shadows = [DebuggingWebView::class])
    fun webPagesShowTheTitleAndStepBackThroughHistoryThenClose() {
        for (type in listOf(WebBAcitvity::class.java, XiaoXiWebAcitvity::class.java)) {
            val intent = Intent().putExtra("title", "隐私协议").putExtra("url", SetupUrls.AGREEMENT_URL)
            val page: FragmentActivity = Robolectric.buildActivity(type, intent).setup().get()
            assertEquals("隐私协议", page.window.decorView.text(R.id.tool_title))
            // The WebView is added as the first child of this container.
            val web = page.findViewById<LinearLayout>(R.id.webView).getChildAt(0) as WebView
            assertEquals(SetupUrls.AGREEMENT_URL, shadowOf(web).lastLoadedUrl)
            shadowOf(web).pushEntryToHistory(SetupUrls.AGREEMENT_URL)
            shadowOf(web).pushEntryToHistory(SetupUrls.USER_AGREEMENT_URL)
            // The WebView stand-in has no key handling of its own, so its key listener is called as the view would.
            val info = ReflectionHelpers.callInstanceMethod<Any>(web, "getListenerInfo")
            val keys = ReflectionHelpers.getField<View.OnKeyListener>(info, "mOnKeyListener")
            val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
            // With two history entries, the first Back goes back once and is consumed, so the page
            // stays open.
            assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
            assertEquals(1, shadowOf(web).goBackInvocations)
            assertFalse(page.isFinishing)
            keys.onKey(web, KeyEvent.KEYCODE_BACK, back)
            // The second Back closes the page.
            assertTrue(page.isFinishing)
        }
        // Neither page type switched WebView debugging on.
        assertFalse(DebuggingWebView.debugging)
    }
}
