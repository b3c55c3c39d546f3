package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.os.Looper
import androidx.core.text.util.AESUtils
import com.brimelor.wallpaper.networkv2.NetConfigHelper
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LastNameAvatarListFragVMTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        NetConfigHelper.init(RuntimeEnvironment.getApplication())
        NetConfig.host = server.url("/").toString() // the hidden base address, pointed at this machine
    }

    @After
    fun stop() = server.shutdown()

    @OptIn(DelicateCoroutinesApi::class)
    private fun fetch(page: Int): Pair<List<com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial>, Boolean> {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { LastNameAvatarListFragVM().fetchList(page) }
        val end = System.currentTimeMillis() + 5000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    @Test
    fun aPageOfMaterialsComesFromTheServerAndAFailureGivesNone() {
        // release builds get the answer encrypted as AESUtils writes it
        server.enqueue(MockResponse().setBody(AESUtils.encrypt("""[{"name":"Li","thumbUrl":"t.png","vipStatus":1}]""")))
        val (list, more) = fetch(2)
        assertEquals(listOf("Li"), list.map { it.name })
        assertEquals(1, list[0].vipStatus)
        assertFalse(more)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        val sent = JSONObject(request.body.readUtf8())
        assertEquals(10, sent.getInt("")) // the hidden keys collapse to one: the last pair, the page size, stays

        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(emptyList<Any>() to false, fetch(1))
    }
}
