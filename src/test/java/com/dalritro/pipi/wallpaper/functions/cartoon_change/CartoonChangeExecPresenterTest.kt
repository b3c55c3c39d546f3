/*
 * Tests the cartoon presenter with a listener that turns each callback into a string in heard. A
 * result is written as index and result URL, or "original" when there is no result, and a failure
 * as "failed" with its request code. Index 0 must answer at once without the server. Index 1
 * uploads the photo and fetches the style, and a second pick of index 1 must reuse the kept
 * result. A requestCount of 2 means one token request and one result request across both picks of
 * the style.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CartoonExecListener
import unnamed.DeviceConfig
import unnamed.RequestConfig
import unnamed.forgetUploadToken
import unnamed.idleMainLooper
import unnamed.uploadTokenAnswer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CartoonChangeExecPresenterTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<String>()
    private val presenter = CartoonChangeExecPresenter().apply {
        attachListener(object : CartoonExecListener {
            override fun showList(list: ArrayList<CartoonChangeBean>) {}
            override fun onCartoonResult(bean: CartoonChangeBean, index: Int, isDefault: Boolean) {
                // A null result is written as "original", so index 0 reads "0:original".
                heard += "$index:${bean.result?.resultUrl ?: "original"}"
            }
            override fun onFailure(reqCode: Int) { heard += "failed $reqCode" }
        })
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCartoonStyleIsMadeByTheServerOnceAndTheOriginalNeedsNoRequest() {
        forgetUploadToken()
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val media = LocalMedia().apply { fileName = "me.jpg"; cacheFileName = File(app.filesDir, "me.jpg").apply { writeText("jpeg") }.path }

        presenter.selectItem(app, media, 0)
        // Checked with no looper idling, so the original must be reported during the call itself.
        assertEquals(listOf("0:original"), heard)

        server.enqueue(uploadTokenAnswer())
        server.enqueue(MockResponse().setBody(JSONObject().put("", """{"resultUrl":"cartoon.jpg"}""").toString()))
        presenter.selectItem(app, media, 1)
        // Waits on the second entry; the first one is the original from above.
        idleMainLooper { heard.size == 2 }
        assertEquals("1:cartoon.jpg", heard[1])

        // Made once, the style is shown again without asking the server.
        presenter.selectItem(app, media, 1)
        assertEquals(listOf("0:original", "1:cartoon.jpg", "1:cartoon.jpg"), heard)
        assertEquals(2, server.requestCount)
    }
}
