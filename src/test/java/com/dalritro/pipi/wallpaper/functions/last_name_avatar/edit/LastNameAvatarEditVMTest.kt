/*
 * Tests the font fetch of the last-name avatar edit view model. With no material it returns null.
 * With a material whose resource URL points at the mock server, it saves the downloaded bytes into
 * filesDir as kai.ttf.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import unnamed.awaitIdlingMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class LastNameAvatarEditVMTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    /**
     * Wraps the fetch in awaitIdlingMainLooper and returns its File, or null.
     */
    private fun LastNameAvatarEditVM.font(): File? = awaitIdlingMainLooper { fetchCustomFont() }

    @Test
    fun theStylesFontIsDownloadedIntoTheFontsFolderAndAStyleWithoutMaterialHasNone() {
        pointRequestsAt(server)
        server.enqueue(MockResponse().setBody("font bytes"))
        val vm = LastNameAvatarEditVM().apply { initFontManager(app) }

        // No material is set yet, so the queued answer is not used up; the next fetch reads "font
        // bytes" from it.
        assertNull(vm.font())

        vm.material = LastNameAvatarMaterial().apply { resourceUrl = server.url("/fonts/kai.ttf").toString() }
        val font = vm.font()!!
        assertEquals("font bytes", font.readText())
        assertEquals(File(app.filesDir, "kai.ttf"), font) // in the fonts folder, named by a hidden (blank) string
    }
}
