/*
 * Drives MainActivity under Robolectric through its bridged web page. Once login data exists, it
 * checks the URL the BridgeWebView first loads. It then sends messages as the page's script would
 * and checks each answer, toast and dialog. Bridge sends are posted to the main looper, hence the
 * idle after each one. Last, choosing tab 1 must reload the page, and the back key must go to the
 * page's history.
 */
package com.norlebex.jiemeng

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zentafen.date.DataManager
import zentafen.net.ApiConstants
import zentafen.utils.DeviceUtils

@RunWith(RobolectricTestRunner::class)
class RenWuTest {
    @Before
    fun setUp() = TestApp.start()

    @Test
    fun scratchPageAnswersTheBridge() {
        // Only onCreate runs until login data exists, since the expected URL carries its token.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        TestApp.waitUntil { DataManager.getLoginData() != null }
        val main = controller.start().resume().visible().get()
        TestApp.waitUntil { main.findViewById<BridgeWebView>(R.id.webView) != null }
        val web = main.findViewById<BridgeWebView>(R.id.webView)
        val page = shadowOf(web)
        // With base URL B, device id D and token T, the page must have loaded
        // B?page=guaguale&clientid=D&token=T.
        assertEquals(ApiConstants.getBaseUrl() + "?page=guaguale&clientid=" + DeviceUtils.getDeviceUUID(main) +
                "&token=" + DataManager.getLoginData()!!.token, page.lastLoadedUrl)

        // The page's calls, as its script sends them; each accepted one is answered to its callback id.
        web.send("submitFromWeb", "https://example.com/a", "c1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.com/a", page.lastLoadedUrl)
        // The answer script quotes both the callback id and the text, hence the quoted pair in the
        // check.
        assertTrue(page.lastEvaluatedJavascript.contains("\"c1\", \"接收成功回传js\""))
        web.send("submitFromWeb", "https://example.com/b", "c2")
        shadowOf(Looper.getMainLooper()).idle()
        // Sent at once after the first, this call must be refused: the URL stays /a and no script
        // follows the one for c1.
        assertEquals("操作太快,请稍后。。。。", ShadowToast.getTextOfLatestToast())
        assertEquals("https://example.com/a", page.lastLoadedUrl)
        assertTrue(page.lastEvaluatedJavascript.contains("\"c1\""))

        // Per the checks below, jb 5 becomes 积分+5 and jingyan 3 becomes 经验+3; number and rmb are
        // not checked.
        web.send("guagualeDone", "{\"jb\":5,\"number\":\"1\",\"rmb\":0.5,\"jingyan\":\"3\"}", "c3")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("积分+5", dialog.findViewById<TextView>(R.id.jifensize).text.toString())
        assertEquals("经验+3", dialog.findViewById<TextView>(R.id.jingyann).text.toString())
        assertTrue(page.lastEvaluatedJavascript.contains("\"c3\""))

        web.send("guagualeAdChaPing", "", "c4")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.lastEvaluatedJavascript.contains("\"c4\""))

        // Choosing the tab posts the renwu event, which reloads the page; back steps the page back.
        main.findViewById<BottomNavigationBar>(R.id.mNavigationBar).selectTab(1)
        TestApp.waitUntil { page.reloadInvocations > 0 }
        // With history to go back to, onKeyDown must consume back and call goBack exactly once.
        page.setCanGoBack(true)
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, page.goBackInvocations)
    }
}
