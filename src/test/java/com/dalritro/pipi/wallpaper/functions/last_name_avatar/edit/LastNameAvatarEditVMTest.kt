package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.os.Looper
import com.brimelor.wallpaper.networkv2.NetConfigHelper
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LastNameAvatarEditVMTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    @OptIn(DelicateCoroutinesApi::class)
    private fun LastNameAvatarEditVM.font(): File? {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { fetchCustomFont() }
        val end = System.currentTimeMillis() + 5000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    @Test
    fun theStylesFontIsDownloadedIntoTheFontsFolderAndAStyleWithoutMaterialHasNone() {
        NetConfigHelper.init(app)
        server.enqueue(MockResponse().setBody("font bytes"))
        val vm = LastNameAvatarEditVM().apply { initFontManager(app) }

        assertNull(vm.font())

        vm.material = LastNameAvatarMaterial().apply { resourceUrl = server.url("/fonts/kai.ttf").toString() }
        val font = vm.font()!!
        assertEquals("font bytes", font.readText())
        assertEquals(File(app.filesDir, "kai.ttf"), font) // in the fonts folder, named by a hidden (blank) string
    }
}
