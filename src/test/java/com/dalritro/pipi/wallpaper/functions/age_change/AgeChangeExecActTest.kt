/*
 * Runs the age-change page end to end against a MockWebServer: a photo and a target age open the
 * page, one age row is unlocked, and the test waits until that row holds the server's result. The
 * server answers in queue order, upload token first and result second, so the page's requests must
 * come in that order. Before each test the upload token and SharedPreferences are cleared, so no
 * earlier token or stored value can skip a request.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceConfig
import unnamed.RequestConfig
import unnamed.forgetUploadToken
import unnamed.uploadTokenAnswer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AgeChangeExecActTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStores() {
        forgetUploadToken()
        SPUtils.getInstance().clear()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anUnlockedAgeUploadsThePhotoAndKeepsThePhotoTheServerMadeAtThatAge() {
        server.enqueue(uploadTokenAnswer())
        // The result is nested as a JSON string inside the outer object rather than as an object,
        // so the page has to parse the inner string.
        server.enqueue(MockResponse().setBody(JSONObject().put("", "{\"resultUrl\":\"http://made/old.jpg\"}").toString()))
        // Set after the answers are queued and before any request is made, so every call reaches
        // the mock server.
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val photo = File(app.cacheDir, "me.jpg").apply { writeText("jpeg bytes") }
        val media = LocalMedia().apply { path = photo.path; cacheFileName = photo.path; fileName = "me.jpg" }

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // handleSelected only starts the page from home. The test takes that intent from
        // nextStartedActivity, so the page gets exactly the extras handleSelected put in.
        AgeChangeExecAct.handleSelected(home, media, AgeChangeExecAct.Type.CHANGE_TO_OLD)
        // Created but not drawn: the age list draws its rows with hidden (blank) colours, which Android refuses.
        val page = Robolectric.buildActivity(AgeChangeExecAct::class.java, shadowOf(home).nextStartedActivity).create().get()
        val adapter = page.findViewById<RecyclerView>(R.id.rvAge).adapter as AgeListAdapter
        // Unlocks row index 1; adapter.data[1] is the row whose task result is awaited below.
        AgeChangeExecAct.unlockItem(page, 1)

        // Polls for up to 5000 ms. Each pass idles the main looper so posted callbacks run, then
        // sleeps 10 ms so the network work can move on.
        val end = System.currentTimeMillis() + 5000
        while (adapter.data[1].ageChangeTaskBean == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("http://made/old.jpg", adapter.data[1].ageChangeTaskBean?.resultUrl)
    }
}
