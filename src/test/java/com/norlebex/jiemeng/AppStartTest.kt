package com.norlebex.jiemeng

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zentafen.date.DataManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = TestApp.start()

    @Test
    fun firstStartAgreesThenMainShowsTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitUntil { DataManager.getLoginData() != null && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(DataManager.getLoginData()!!.token.isNotEmpty())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn).performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitUntil { again.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.mNavigationBar)
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager)
        assertNotNull(bar)
        bar.selectTab(2)
        TestApp.waitUntil { pager.currentItem == 2 }
        LiveEventBus.get("haoyun", String::class.java).post("")
        TestApp.waitUntil { pager.currentItem == 1 }
    }
}
