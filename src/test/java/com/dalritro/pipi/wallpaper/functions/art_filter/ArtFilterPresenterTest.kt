/*
 * Checks the art filter presenter through a fake view that keeps the last tab and filter lists and
 * appends every result shown to it, so the test reads the presenter's calls back from these
 * fields. A VIP filter is selected first and must show as locked without any request. The original
 * is selected next and must be uploaded and returned with the server's made picture. JUnit builds
 * a new test instance for each test, so the presenter and the recorded lists start empty every
 * time.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import android.os.Looper
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ArtFilterItem
import unnamed.ArtFilterTab
import unnamed.ArtFilterView
import unnamed.DeviceConfig
import unnamed.forgetUploadToken
import unnamed.uploadTokenAnswer
import unnamed.RequestConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArtFilterPresenterTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its size counts results: 1 after the locked pick, 2 once the server answers for the
     * original.
     */
    private val shown = mutableListOf<ArtFilterPresenter.FilterSelection>()
    private var filters = emptyList<ArtFilterItem>()
    private var tabs = emptyList<ArtFilterTab>()
    private val presenter = ArtFilterPresenter().apply {
        attachView(object : ArtFilterView {
            override fun showTabs(list: List<ArtFilterTab>) { tabs = list }
            override fun showFilters(list: List<ArtFilterItem>) { filters = list }
            override fun showResult(selection: ArtFilterPresenter.FilterSelection) { shown += selection }
        })
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVipFilterShowsLockedAndTheOriginalIsMadeByTheServer() {
        forgetUploadToken()
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        presenter.showFilters()
        // Checked straight after the call with no looper idling, so the tabs must arrive without
        // waiting on a posted task.
        assertEquals(4, tabs.size)
        val media = LocalMedia().apply { fileName = "me.jpg"; realPath = File(app.filesDir, "me.jpg").apply { writeText("jpeg") }.path }

        presenter.selectFilter(app, media, 1) // a VIP filter, for a user without VIP: shown locked, nothing sent
        assertTrue(shown.single().locked)
        assertEquals(0, server.requestCount)

        // Queued in the order the original needs: token first, then the result nested as a JSON
        // string.
        server.enqueue(uploadTokenAnswer())
        server.enqueue(MockResponse().setBody(JSONObject().put("", """{"resultUrl":"made.jpg"}""").toString()))
        presenter.selectFilter(app, media, 0) // the original: uploaded, then made by the server
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5000 ms for the second shown result, idling the main looper and sleeping 10
        // ms on each pass.
        while (shown.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("made.jpg", shown.last().filter.result!!.resultUrl)
        // The result travels on the filter object itself: the shown filter must equal the first
        // item the view was given, with its result filled in.
        assertEquals(filters[0], shown.last().filter)
    }
}
