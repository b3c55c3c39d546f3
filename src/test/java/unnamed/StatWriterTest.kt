/*
 * Checks that StatWriter keeps events locally and sends them together only once the count passed
 * to postUploadCheck is reached. After one saved event, a check with 2 sends nothing. After a
 * second event arrives through saveJsonStats, the next check is expected to send one request whose
 * array holds both event names. The base URL is set and the SDK started with tracking on before
 * the writer is made, so the upload reaches the MockWebServer.
 */
package unnamed

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StatWriterTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    @Test
    fun keptEventsAreUploadedInOneBatchOnceThereAreEnough() {
        server.enqueue(MockResponse().setBody("{}"))
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        AppSdk.initSdkWithConfig(app, PreloadHandle.builder().enableTracking(true).build()) // as the app sets it up
        val writer = StatWriter(StatDatabaseConfig("stats"), null)

        writer.saveStat("video_made", JSONObject().put("style", 3))
        writer.postUploadCheck(2)
        // takeRequest waits one second and returns null when nothing was sent.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS)) // one event kept, two wanted
        // The second event, "photo_saved", comes in as nested JSON objects rather than through
        // saveStat.
        writer.saveJsonStats(JSONObject().put("", JSONObject().put("photo_saved", JSONObject().put("count", 1))))
        writer.postUploadCheck(2)

        val batch = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).getJSONArray("")
        // Compared as a set, so the order of events in the batch does not matter.
        assertEquals(setOf("video_made", "photo_saved"), (0 until batch.length()).map { batch.getJSONObject(it).getString("") }.toSet())
    }
}
