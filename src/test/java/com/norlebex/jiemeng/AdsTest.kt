/*
 * Robolectric tests for the ad flow. They check that a filled home banner becomes visible, that a
 * filled splash finishes into MainActivity, and that rewarded and interstitial ads report listener
 * events in a fixed order. TestApp starts before each test, and n.setTestFill(false) runs after
 * each one, so a test that turns fill on can't carry it into the next.
 */
package com.norlebex.jiemeng

import android.app.Activity
import android.view.View
import b.a.d.b.b_2
import b.a.d.b.n
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.splash.SplashActivity
import com.norlebex.lib_util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zentafen.ads.FullAdListener
import zentafen.ads.InterstitialAd
import zentafen.ads.RewardedVideoAd
import zentafen.date.DataManager

/**
 * With no fill (the ad stand-in's default) the splash still reaches the main screen: AppStartTest shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = TestApp.start()

    @After
    fun noFill() = n.setTestFill(false)

    @Test
    fun filledHomeBannerShowsItsArea() {
        n.setTestFill(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // The main screen stays at create until DataManager holds login data, and only then is it
        // started, resumed and made visible.
        TestApp.waitUntil { DataManager.getLoginData() != null }
        val main = controller.start().resume().visible().get()
        TestApp.waitUntil { main.findViewById<View>(R.id.aaads)?.visibility == View.VISIBLE }
    }

    @Test
    fun filledSplashShowsThenGoesToMain() {
        PreferenceUtil.getInstance().putBoolean("isfrrrr", true)
        n.setTestFill(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitUntil { splash.isFinishing }
        // nextStartedActivity is the intent the shadow recorded, so this checks which screen the
        // splash launched.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun fullScreenAdsForwardTheirEvents() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = RewardedVideoAd(activity, "v")
        val inter = InterstitialAd(activity, "i")
        val videoSeen = mutableListOf<String>()
        val interSeen = mutableListOf<String>()
        video.setListener(recorder(videoSeen))
        inter.setListener(recorder(interSeen))
        video.load()
        inter.load()
        // With fill still false, each ad must report exactly one error before fill is turned on.
        TestApp.waitUntil { videoSeen.size == 1 && interSeen.size == 1 }
        assertEquals(listOf("error"), videoSeen)
        assertEquals(listOf("error"), interSeen)

        n.setTestFill(true)
        video.load()
        inter.load()
        TestApp.waitUntil { video.isReady() && inter.isReady() }
        video.show(activity)
        inter.show(activity)
        video.f(b_2("v", "RewardedVideo"))
        inter.i(b_2("i", "Interstitial"))
        TestApp.waitUntil { videoSeen.last() == "close" && interSeen.last() == "close" }
        // The expected lists fix the exact callback order, so any change in the order of listener
        // calls fails the test; the interstitial gets no reward or end events.
        assertEquals(listOf("error", "loaded", "click", "show", "reward", "end", "close"), videoSeen)
        assertEquals(listOf("error", "loaded", "click", "show", "close"), interSeen)
        // A released ad ignores a later load.
        video.release()
        inter.release()
        // Nothing is asserted after these loads; the test only needs them to return without
        // throwing.
        video.load()
        inter.load()
    }

    /**
     * Each callback appends one fixed word to the list it was given, so the list records the order
     * in which events arrived.
     */
    private fun recorder(seen: MutableList<String>) = object : FullAdListener {
        override fun onAdLoaded() { seen += "loaded" }
        override fun onAdShow() { seen += "show" }
        override fun onAdClick() { seen += "click" }
        override fun onAdClose() { seen += "close" }
        override fun onAdError() { seen += "error" }
        override fun onAdRewarded() { seen += "reward" }
        override fun onAdPlayEnd() { seen += "end" }
    }
}
