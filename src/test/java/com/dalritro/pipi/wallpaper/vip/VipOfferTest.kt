/*
 * Shows the VIP offer for the mine-entry scene over an AboutAct host. It checks that a
 * GrantVipDialog view is added directly to the decor view, that it POSTs to the server, and that
 * an empty product array leaves the list with zero items. The request base URL is set to the mock
 * server before the host is built.
 */
package com.dalritro.pipi.wallpaper.vip

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.mine.AboutAct
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceConfig
import unnamed.PlaybackManager
import unnamed.RequestConfig

@RunWith(RobolectricTestRunner::class)
class VipOfferTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theVipOfferOpensForAUserWithoutVipAndAsksTheServerForItsProducts() {
        // (a product's colours are hidden strings that Color.parseColor refuses, so the answer offers none)
        server.enqueue(MockResponse().setBody(JSONObject().put("", "[]").toString()))
        // The RequestConfig's base URL is the mock server's root, so the offer's request reaches
        // the queued answer.
        DeviceConfig.setAppInfo(RuntimeEnvironment.getApplication(), RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val host = Robolectric.buildActivity(AboutAct::class.java).setup().get()

        PlaybackManager.showVipDialog(host, VipViewCommon.Params(VipViewCommon.GrantScene.MINE_ENTRY))
        val decor = host.window.decorView as ViewGroup
        // single() fails if the decor view's direct children hold no GrantVipDialog or more than
        // one; the offer is a view in this window, not a separate dialog window.
        val offer = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<GrantVipDialog>().single()
        val list = offer.findViewById<RecyclerView>(R.id.vipList)
        // takeRequest returns null if nothing arrives within 5 seconds, and the !! in the method
        // check then fails the test.
        val request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)
        // Idling lets the answer reach the list on the main thread before the count is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("POST", request!!.method)
        // Zero items, because the answer's array is empty.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
