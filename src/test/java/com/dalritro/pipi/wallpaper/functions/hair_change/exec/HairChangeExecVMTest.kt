/*
 * Tests the hair-change view model with requests pointed at a MockWebServer; the token and the
 * preference store are cleared before each test. A stylist-level unlock uploads the photo, which
 * takes a token request and then the result request. A style unlock by material id then asks only
 * for its result, and a repeat of that style must send nothing, which the requestCount of 3 pins.
 * Without a selected photo, a level unlock must end loading with no request.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.my_enum.GenderEnum
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.forgetUploadToken
import unnamed.idleMainLooper
import unnamed.uploadTokenAnswer
import java.io.File
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class HairChangeExecVMTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheServersHere() {
        forgetUploadToken()
        SPUtils.getInstance().clear()
        pointRequestsAt(server)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aStylistLevelUploadsThePhotoOnceAndAMadeStyleIsShownAgainWithoutAskingTheServer() {
        val photo = File(app.cacheDir, "me.jpg").apply { writeText("jpeg bytes") }
        val vm = HairChangeExecVM().apply {
            // All three path fields name the same written file.
            setSelectedMedia(LocalMedia().apply { path = photo.path; realPath = photo.path; cacheFileName = photo.path; fileName = "me.jpg" })
            setGender(GenderEnum.BOY)
        }
        server.enqueue(uploadTokenAnswer())
        // Plain JSON, neither encrypted nor nested.
        server.enqueue(MockResponse().setBody("""{"resultUrl":"http://made/level2.jpg","materialId":"m2"}"""))

        vm.unlockByHairstylist(2)
        idleMainLooper { vm.getResultLiveData().value != null }
        assertEquals("http://made/level2.jpg", vm.getResultLiveData().value!!.resultUrl)
        // Loading must be switched off again once the result is in.
        assertEquals(false, vm.getLoadingLiveData().value)

        // The uploaded photo is kept: a style then asks the server for the result alone.
        server.enqueue(MockResponse().setBody("""{"resultUrl":"http://made/curly.jpg"}"""))
        vm.unlockWithMaterialId(MaterialBean(materialId = "curly"))
        // Waits for the URL to change from the level result, because the LiveData already holds a
        // value and a non-null wait would end at once.
        idleMainLooper { vm.getResultLiveData().value!!.resultUrl != "http://made/level2.jpg" }
        assertEquals("http://made/curly.jpg", vm.getResultLiveData().value!!.resultUrl)

        // Made once, the style is shown again from what was kept.
        vm.unlockWithMaterialId(MaterialBean(materialId = "curly"))
        // Nothing new is awaited, so a fixed idle gives any stray request time to start before the
        // count is read.
        idleMainLooper(500)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun withoutAPictureNoLevelIsAskedForAndTheWaitEnds() {
        val vm = HairChangeExecVM()

        vm.unlockByHairstylist(2)
        idleMainLooper(500)

        assertEquals(false, vm.getLoadingLiveData().value)
        assertEquals(0, server.requestCount)
    }
}
