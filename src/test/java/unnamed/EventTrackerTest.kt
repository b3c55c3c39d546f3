package unnamed

import android.Manifest
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun trackedEventsAreStoredThenReportedInOneBatch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE) // granted at install
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        // started as SensorsInitializer starts it, without its super properties: their hidden keys are all "",
        // and the SDK drops any event that carries an empty key
        SensorsDataAPI.startWithConfigOptions(app, SAConfigOptions(server.url("/sa").toString()))
        SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(SensorsDataAPI.NetworkType.TYPE_ALL) // Robolectric reports no known network type

        EventTracker2.track("make_click", EventTracker2.buildParams("page", "module", materialId = "m1"))
        EventTracker3.track("face_check", "fail", 3)
        // the SDK stores events on its own thread; flush until the stored events have been reported
        var batch = ""
        val end = System.currentTimeMillis() + 10000
        while (!batch.contains("face_check") && System.currentTimeMillis() < end) {
            SensorsDataAPI.sharedInstance().flushSync()
            val request = server.takeRequest(200, TimeUnit.MILLISECONDS) ?: continue
            val form = request.body.readUtf8().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            batch += GZIPInputStream(Base64.getDecoder().decode(form["data_list"]).inputStream()).reader().readText()
        }
        assertTrue(batch, batch.contains("\"make_click\"") && batch.contains("\"materialId\":\"m1\""))
        assertTrue(batch, batch.contains("\"face_check\"") && batch.contains("\"p2\":3"))
    }
}
