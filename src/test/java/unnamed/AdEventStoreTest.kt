package unnamed

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SDK is started by the test itself (the app would start it at its launch). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdEventStoreTest {

    @Test
    fun anEventReportedBeforeTheStartIsStoredAtTheStartAndKeptWhenItsBatchFails() {
        val context = RuntimeEnvironment.getApplication()
        val store = FileStore2.getInstance(context)

        EventReporter3.getInstance(context).reportKeyed("ad-42")
        idleMainLooper(300)
        assertEquals(0, store.pending().length())

        AppSdk.initSdkWithConfig(context, PreloadHandle.builder().build())
        idleMainLooper { store.pending().length() == 1 }
        assertEquals("ad-42", store.pending().getJSONObject(0).getJSONObject("event").getString(""))

        // The report server's address is a hidden (blank) string, so the batch fails and the event stays stored.
        EventReporter3.getInstance(context).flushEvents(false)
        idleMainLooper(500)
        assertEquals(1, store.pending().length())

        // a line cut short by a crash is passed over; the events after it are still sent
        val file = File(FileUtils2.getAppFilesDir(context, null), "ad_events.jsonl")
        file.writeText("{\"tag\":\"cut\n" + file.readText())
        assertEquals("ad-42", store.pending().getJSONObject(0).getJSONObject("event").getString(""))
    }
}
