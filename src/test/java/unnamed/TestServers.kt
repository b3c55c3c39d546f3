package unnamed

import android.os.Looper
import com.brimelor.wallpaper.networkv2.NetConfigHelper
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Points the app's two request layers at [server]: RequestSender's base URL and drake Net's host (both hidden). */
fun pointRequestsAt(server: MockWebServer) {
    val app = RuntimeEnvironment.getApplication()
    DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
    NetConfigHelper.init(app)
    NetConfig.host = server.url("/").toString()
}

/** Runs [block] to its end (five seconds at most), idling the main looper meanwhile, and gives its result. */
@OptIn(DelicateCoroutinesApi::class)
fun <T> awaitIdlingMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
    val end = System.currentTimeMillis() + 5000
    while (!result.isCompleted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result.getCompleted()
}
