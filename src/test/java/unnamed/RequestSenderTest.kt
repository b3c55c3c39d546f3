/*
 * Checks RequestSender and RemoteCommands against a MockWebServer set as DeviceConfig's base URL.
 * It covers JSON answers reaching the listener and the POST body sent. It also covers failure on
 * HTTP errors and non-JSON bodies, and failure without any request when the base URL is blank.
 * Heard records which listener method ran and with what JSON. await idles the main looper until
 * that happens, so callbacks posted there can run.
 */
package unnamed

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestSenderTest {

    private val server = MockWebServer()

    /**
     * outcome stays null until a callback runs, which is what await polls for.
     */
    private class Heard : JsonCallback.ResponseListener {
        var outcome: String? = null
        var json: JSONObject? = null
        override fun onSuccess(response: JSONObject?) { outcome = "success"; json = response }
        override fun onFailure(response: JSONObject?) { outcome = "failure"; json = response }
    }

    private fun configure(baseUrl: String) =
        DeviceConfig.setAppInfo(RuntimeEnvironment.getApplication(), RequestConfig.Builder().setBaseUrl(baseUrl).build())

    /**
     * Unlike idleMainLooper, idle() runs only tasks already due and does not advance the looper's
     * clock, so delayed tasks stay pending; the loop gives up after five seconds.
     */
    private fun await(heard: Heard) {
        val end = System.currentTimeMillis() + 5000
        while (heard.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun answerOfTheConfiguredServerReachesTheListener() {
        // The answer holds a JSON string as a value, and the listener is expected to receive it
        // unparsed, readable with optString.
        server.enqueue(MockResponse().setBody("""{"": "{\"materialName\":\"m1\"}"}"""))
        configure(server.url("/").toString())
        val heard = Heard()

        RequestSender().submitFaceTask(JSONObject().put("jobId", "7"), heard)
        await(heard)

        assertEquals("success", heard.outcome)
        assertEquals("{\"materialName\":\"m1\"}", heard.json!!.optString(""))
        // takeRequest waits at most one second and returns null on timeout, which the !! turns
        // into a failure.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("7", JSONObject(request.body.readUtf8()).getString("jobId"))
    }

    @Test
    fun remoteCommandsGoToTheSameServer() {
        server.enqueue(MockResponse().setBody("{}"))
        configure(server.url("/").toString())
        val heard = Heard()

        RemoteCommands().fetchAppConfig(heard)
        await(heard)

        assertEquals("success", heard.outcome)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun httpErrorsAndNonJsonAnswersFail() {
        // The two queued answers serve the two requests in order: a 500 with a JSON body, then a
        // 200 with a non-JSON body.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(MockResponse().setBody("not json"))
        configure(server.url("/").toString())

        // Each request is awaited before the next is sent, so the answers pair with the requests
        // in order.
        val error = Heard().also { RequestSender().requestDefaultPath(it); await(it) }
        val garbage = Heard().also { RequestSender().requestDefaultPath(it); await(it) }

        // A 500 is expected to fail even though its body is valid JSON.
        assertEquals("failure", error.outcome)
        assertEquals("failure", garbage.outcome)
        // The unparsable body reaches onFailure with null.
        assertNull(garbage.json)
    }

    @Test
    fun blankServerAddressFailsWithoutSending() {
        configure("")
        val heard = Heard()

        RequestSender().requestDefaultPath(heard)
        await(heard)

        assertEquals("failure", heard.outcome)
        // The server received no request at all.
        assertTrue(server.requestCount == 0)
    }
}
