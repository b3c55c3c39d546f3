/*
 * Runs MediaExecuteHelper.execMedia on a small file written to the app's files directory and waits
 * for its callback. In both tests the server answers the one request the helper makes. In the
 * first test that answer fails. In the second it holds a key, but the picture is empty. Both tests
 * expect FAILED after exactly one request.
 */
package com.luck.picture.lib

import android.os.Looper
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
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
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceConfig
import unnamed.MediaExecCallback
import unnamed.MediaExecError
import unnamed.RequestConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaExecuteHelperTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * It is set on each exec call so that tests can read the cacheFileName the helper filled in.
     */
    private lateinit var media: LocalMedia // the picture exec last handed over

    @After
    fun stop() = server.shutdown()

    /**
     * exec returns whatever the callback delivered: a DetectResponse, a MediaExecError, or null if
     * nothing came within 5 seconds.
     */
    private fun exec(text: String): Any? {
        // Each call points requests at this test's server before the helper runs.
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        // text becomes the file's content, so exec("") gives a zero-length file and a size of 0.
        val picture = File(app.filesDir, "face.jpg").apply { writeText(text) }
        media = LocalMedia().apply {
            path = android.net.Uri.fromFile(picture).toString()
            fileName = "face.jpg"
            size = picture.length()
        }
        // Each callback overwrites heard, and the loop below stops once it is non-null.
        var heard: Any? = null

        MediaExecuteHelper.execMedia(app, MediaExecuteHelper.Params(media, FunctionScene.IMG_FACE_CHANGE, "album", PageTag("test")),
            object : MediaExecCallback {
                override fun onSuccess(detectResponse: DetectResponse) { heard = detectResponse }
                override fun onFailed(mediaExecError: MediaExecError) { heard = mediaExecError }
            })
        // The loop idles the main looper and sleeps 10 ms so that work on other threads can post
        // back, and it ends at the first callback or after 5000 ms.
        val end = System.currentTimeMillis() + 5000
        while (heard == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return heard
    }

    @Test
    fun aPickedPictureIsCopiedToTheCacheAndWithoutADetectionKeyItFails() {
        // A 500 answer makes the key request fail.
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(MediaExecError.FAILED, exec("small jpeg"))
        // The helper copies the picked file, so the cached file holds the same text.
        assertEquals("small jpeg", File(media.cacheFileName).readText()) // the cached copy the detection would read
        assertEquals(1, server.requestCount) // the detection key was asked for
    }

    @Test
    fun anEmptyPictureFailsWithoutAskingForADetection() {
        val key = JSONObject().put("tmpSecretId", "i").put("tmpSecretKey", "k").put("token", "t")
        // The key fields are serialized to text and stored as a string under the answer's one key.
        server.enqueue(MockResponse().setBody(JSONObject().put("SVJDWQ==", key.toString()).toString()))

        assertEquals(MediaExecError.FAILED, exec(""))
        // Only the key request was made, so the empty picture failed without a detection request.
        assertEquals(1, server.requestCount)
    }
}
