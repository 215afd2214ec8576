/*
 * Checks the startup paths: a first run that logs in and asks for agreement, a later run that goes
 * straight to MainActivity, renewal of an expired saved login, and which config replies the splash
 * screen keeps. setUp runs TestApp.start before each test. Each test then builds its own
 * activities and reads the saved login through DataManager, as the app does. The second splash
 * screen in the first test relies on the agreement given earlier in that same test.
 */
package com.norlebex.jiemeng

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norlebex.jiemeng.data.AdConfigData
import com.norlebex.jiemeng.data.AppConfigData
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
import zentafen.date.LogInData

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = TestApp.start()

    @Test
    fun firstStartAgreesThenMainShowsTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The login reply and the dialog arrive independently, so the test waits for both before
        // checking the token and clicking.
        TestApp.waitUntil { DataManager.getLoginData() != null && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(DataManager.getLoginData()!!.token.isNotEmpty())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn).performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // The agreement was accepted above, so this splash screen shows no dialog and finishes by
        // itself after starting MainActivity.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitUntil { again.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.mNavigationBar)
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager)
        assertNotNull(bar)
        // Selecting tab 2 on the bar must move the pager to page 2, which shows the bar and the
        // pager are linked.
        bar.selectTab(2)
        TestApp.waitUntil { pager.currentItem == 2 }
        // An event posted on the "haoyun" key with an empty string moves the pager back to page 1.
        LiveEventBus.get("haoyun", String::class.java).post("")
        TestApp.waitUntil { pager.currentItem == 1 }
    }

    @Test
    fun expiredLoginIsRenewedOnStart() {
        // A saved login with token "old" whose user record counts as expired; the splash screen
        // must swap it for a new one.
        val user = LogInData.Data.User("android", 0, 1, "", "", "old", "1", "", "", "", 0)
        DataManager.saveLoginData(LogInData.Data("old", user))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits for the token to change, then checks that the new expire_time lies in the future.
        // expire_time is in seconds, so it is multiplied by 1000 to compare with the millisecond
        // clock.
        TestApp.waitUntil { DataManager.getLoginData()!!.token != "old" }
        assertTrue(DataManager.getLoginData()!!.user.expire_time * 1000 > System.currentTimeMillis())
    }

    @Test
    fun splashKeepsOnlyCode1ConfigsAndCountsDownWithoutOne() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Back on the first-run dialog goes on as its buttons do.
        ShadowDialog.getLatestDialog().cancel()
        // Cancelling the dialog, as Back would, must still lead to MainActivity.
        TestApp.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        val gson = Gson()
        // A code 0 reply passed straight to showAppConfig leaves the saved appname as loaded at
        // startup, so only code 1 replies replace it.
        splash.showAppConfig(gson.fromJson("""{"code":0,"data":{"appname":"旧"},"msg":""}""", AppConfigData::class.java))
        assertEquals("解梦", DataManager.getAppConfig().appname)
        // A refused ad config counts down as a missing one does.
        splash.showAdConfig(gson.fromJson("""{"code":0,"msg":"refused"}""", AdConfigData::class.java))
        // The longer limit leaves time for the splash countdown to run out and start the next
        // screen.
        TestApp.waitUntil(5000) { shadowOf(splash).peekNextStartedActivity() != null }
    }
}
