/*
 * Covers recording dreams, the day-grouped timeline, asking for an interpretation and loading
 * more. record builds a JiMengActivity, types the text and clicks either the plain record button
 * or the record-and-interpret button. rows waits for the nested day and dream lists to lay out.
 * open clicks a row's button and builds the screen named by the started intent. Each test builds
 * on the server state it made earlier, such as dream order and the cards or points used, and the
 * type values seen here are 0 when not asked, 1 while pending and 2 once answered.
 */
package com.norlebex.jiemeng

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.jiemeng.ui.activity.jimeng.JiMengActivity
import com.norlebex.jiemeng.ui.activity.menengjing.MengJingXiangQingActivity
import com.norlebex.jiemeng.ui.activity.menengjing.MyMengJingActivity
import com.norlebex.jiemeng.ui.activity.menengjing.MyMengJingListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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

@RunWith(RobolectricTestRunner::class)
class DreamTest {
    @Before
    fun setUp() = TestApp.start()

    /**
     * Returns the activity so callers can wait for it to finish, read its started intent, or check
     * that it stayed open.
     */
    private fun record(text: String, button: Int) = Robolectric.buildActivity(JiMengActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.jimengtxt).setText(text)
        findViewById<View>(button).performClick()
    }

    /**
     * A new JiMengActivity shows whatever text was left in the field, which shows whether a
     * refused record kept its draft.
     */
    private fun draft() = Robolectric.buildActivity(JiMengActivity::class.java).setup().get()
        .findViewById<EditText>(R.id.jimengtxt).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast().toString()

    /** The dream rows of the first day on the my-dreams timeline, once laid out. */
    private fun rows(list: MyMengJingActivity): RecyclerView {
        val days = list.findViewById<RecyclerView>(R.id.mengjingRecycler)
        // The inner dream list of a day fills only after the outer day row binds, so both counts
        // must be above 0 before row 0 is read.
        TestApp.waitUntil { days.childCount > 0 && days.getChildAt(0).findViewById<RecyclerView>(R.id.neirongrecycler).childCount > 0 }
        return days.getChildAt(0).findViewById(R.id.neirongrecycler)
    }

    private fun open(list: MyMengJingActivity, row: Int, screen: Class<out Activity>): Activity {
        rows(list).getChildAt(row).findViewById<View>(R.id.butt).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun recordTwoDreamsSeeThemTodayAndAskOne() {
        // Whitespace only: the prompt toast appears without a request, and the activity stays
        // open, as checked at the end of this block.
        val blank = record("   ", R.id.jimeng)
        assertEquals("请输入你要分享的梦境", toast())
        val first = record("梦见大海", R.id.jimeng)
        TestApp.waitUntil { first.isFinishing }
        assertEquals("记梦成功", toast())
        assertEquals(MyMengJingActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        val second = record("梦见蛇", R.id.jimeng)
        TestApp.waitUntil { second.isFinishing }
        // The same text again is refused with a toast naming the same title; the screen stays open
        // and the draft survives.
        val again = record("梦见大海", R.id.jimeng)
        TestApp.waitUntil { toast().contains("标题相同") }
        assertFalse(again.isFinishing)
        assertEquals("梦见大海", draft())
        assertFalse(blank.isFinishing)
        // No dialog has been shown at all, which proves the blank text was never sent.
        assertNull(ShadowDialog.getLatestDialog()) // a sent blank text would have been refused with the dialog

        val list = Robolectric.buildActivity(MyMengJingActivity::class.java).setup().get()
        val dreams = rows(list)
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日"))
        assertEquals(today, list.findViewById<TextView>(R.id.tvAcceptTime).text.toString())
        // Newest first, so the second dream recorded is row 0 and "梦见大海" is row 1, the row opened
        // next.
        assertEquals(listOf("梦见蛇", "梦见大海"), (0 until dreams.childCount).map {
            dreams.getChildAt(it).findViewById<TextView>(R.id.wentxt).text.toString()
        })
        assertEquals(View.GONE, list.findViewById<View>(R.id.noo).visibility)

        val detail = open(list, 1, MengJingXiangQingActivity::class.java)
        val ask = detail.findViewById<View>(R.id.yijianjiemeng)
        TestApp.waitUntil { detail.findViewById<TextView>(R.id.txtneirong).text.toString() == "梦见大海" }
        assertEquals(View.VISIBLE, ask.visibility)
        ask.performClick()
        TestApp.waitUntil { detail.findViewById<View>(R.id.jiemengzhong).visibility == View.VISIBLE }
        assertEquals(View.GONE, ask.visibility)
        assertTrue(toast().contains("已使用1张解梦卡"))
        // Asking changes row 1 of day 0 from type 0 to 1 without any action in the list screen.
        TestApp.waitUntil { list.items[0].data[1].type == 1 } // the list refreshed on the mengjing event

        // once answered (5 s), a pull to refresh shows it answered and it opens with its interpretation
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.reshLayout)
        // Calls autoRefresh on every check, so the list reloads repeatedly until the
        // interpretation arrives and the row reaches type 2.
        TestApp.waitUntil { refresh.autoRefresh(); list.items[0].data[1].type == 2 }
        // An answered row opens the answer screen instead of the detail screen.
        val answer = open(list, 1, MyMengJingListActivity::class.java) as MyMengJingListActivity
        TestApp.waitUntil { answer.items.isNotEmpty() }
        assertEquals("梦见大海", answer.findViewById<TextView>(R.id.txtneirong).text.toString())
        assertEquals(View.GONE, answer.findViewById<View>(R.id.noo).visibility)
        assertTrue(answer.items[0].jie.startsWith("梦中出现“海”"))
    }

    @Test
    fun interpretingWithoutCardOrPointsOpensThePointsShortDialog() {
        // Record-and-interpret uses the only card, which leaves neither a card nor points for a
        // later request in this test.
        val paid = record("梦见考试", R.id.yijianjiemeng)
        TestApp.waitUntil { paid.isFinishing }
        assertTrue(toast().contains("已使用1张解梦卡"))
        val plain = record("梦见下雨", R.id.jimeng)
        TestApp.waitUntil { plain.isFinishing }
        val list = Robolectric.buildActivity(MyMengJingActivity::class.java).setup().get()
        rows(list)
        // Newest first: the plain dream is type 0 and the paid one is type 1.
        assertEquals(listOf(0, 1), list.items[0].data.map { it.type })

        val detail = open(list, 0, MengJingXiangQingActivity::class.java)
        TestApp.waitUntil { detail.findViewById<View>(R.id.yijianjiemeng).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.yijianjiemeng).performClick()
        TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("解梦卡和积分不足，签到可获得积分和解梦卡", toast())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.jiemengzhong).visibility)
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.quxiaotxt).performClick()
        // The cancel button closes only the dialog; the detail screen stays.
        assertFalse(first.isShowing || detail.isFinishing)

        val short = record("梦见鱼", R.id.yijianjiemeng)
        // Compared by identity, so the wait ends only when a second dialog, and not the first one,
        // is the latest.
        TestApp.waitUntil { ShadowDialog.getLatestDialog() !== first }
        assertTrue(toast().contains("不足") && !short.isFinishing)
        assertEquals("梦见鱼", draft())
        // The confirm button finishes the record screen and also closes the open timeline, as the
        // wait below shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.quedingtxt).performClick()
        assertTrue(short.isFinishing)
        TestApp.waitUntil { list.isFinishing } // haoyun closes my dreams
    }

    @Test
    fun loadMoreAppendsTheNextPageFromTheCursor() {
        // Eleven dreams on the same day. The first page holds the newest 10, so load more brings
        // only "梦1" as a second group marked as a continuation of that day.
        for (i in 1..11) {
            val a = record("梦$i", R.id.jimeng)
            TestApp.waitUntil { a.isFinishing }
        }
        val list = Robolectric.buildActivity(MyMengJingActivity::class.java).setup().get()
        TestApp.waitUntil { list.items.isNotEmpty() }
        assertEquals(10, list.items.single().data.size)
        list.findViewById<SmartRefreshLayout>(R.id.reshLayout).autoLoadMore()
        TestApp.waitUntil { list.items.size == 2 }
        assertEquals("false", list.items[1].isnewday) // the cursor tells the stand-in this day goes on
        assertEquals(listOf("梦1"), list.items[1].data.map { it.wen })
    }
}
