/*
 * Checks device login against a MockWebServer over three answers in turn: a 503 error, an empty
 * object, and an account. The first two must report 0 and leave the user without VIP. The third
 * must report 1 and keep the account, so that isVip and loadUserInfo answer from it afterwards.
 * Each login points the request config at the server again before calling loginByDevice.
 */
package unnamed

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceLoginTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The request runs off the main thread and its result is posted back, so this loops in real
     * time for up to five seconds, idling the looper every 10 ms. It returns null if no result
     * came.
     */
    private fun login(): Int? {
        DeviceConfig.setAppInfo(RuntimeEnvironment.getApplication(), RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        var result: Int? = null
        AppStateManager.loginByDevice(object : AppStateManager.DeviceLoginCallback {
            override fun onResult(result2: Int) { result = result2 }
        })
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun theAccountTheServerAnswersIsKeptForLaterCalls() {
        // A server error yields 0, and no VIP state is kept from it.
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(0, login())
        assertFalse(AppStateManager.isVip())
        // an answer that holds no account is a failed login too, and the caller hears of it
        server.enqueue(MockResponse().setBody("{}"))
        assertEquals(0, login())

        val account = JSONObject().put("accountInfo", JSONObject().put("userId", "u1").put("vip", 1).put("vipDate", "2027-01-31"))
        // The account object is sent as a JSON string nested inside the outer object, not as a
        // nested object.
        server.enqueue(MockResponse().setBody(JSONObject().put("SVJDWQ==", account.toString()).toString()))
        assertEquals(1, login())

        // The vip value of 1 in the account is read as VIP, and the stored user info keeps the
        // vipDate exactly as sent.
        assertTrue(AppStateManager.isVip())
        assertEquals("2027-01-31", AppStateManager.loadUserInfo()!!.vipDate)
    }
}
