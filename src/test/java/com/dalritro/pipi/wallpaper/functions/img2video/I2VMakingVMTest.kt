/*
 * Tests the image-to-video making view model and the helper that builds its raw material from the
 * chosen pictures and a style. submitTask uploads a custom picture: a token request, then an
 * AES-encrypted task answer with the video URL. A picture given by URL is downloaded first, so a
 * failed download ends the task before any upload. The helper's type is checked as SAMPLE for two
 * sample pictures and as CUSTOM once a plain picture joins them.
 */
package com.dalritro.pipi.wallpaper.functions.img2video

import androidx.core.text.util.AESUtils
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VMakingVM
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
class I2VMakingVMTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val style = I2VListItem(materialName = "Dance", i2VSamplesModel = "model-1")

    @Before
    fun pointTheServersHere() {
        forgetUploadToken()
        pointRequestsAt(server)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theUsersPictureIsUploadedAndTheVideoTheServerMadeIsShown() {
        server.enqueue(uploadTokenAnswer())
        // The task answer is encrypted like release answers and holds one video result; its url is
        // what getVideoLiveData must carry.
        server.enqueue(MockResponse().setBody(AESUtils.encrypt("""{"id":"t1","videoResult":[{"url":"http://made/t1.mp4"}]}""")))
        val photo = File(app.cacheDir, "me.jpg").apply { writeText("jpeg bytes") }
        val vm = I2VMakingVM().apply {
            setRawMaterial(I2VHelper.buildRawMaterial(listOf(LocalMedia().apply { fileName = "me.jpg"; cacheFileName = photo.path }), style))
        }

        vm.submitTask(app)
        idleMainLooper { vm.getVideoLiveData().value != null }

        assertEquals("http://made/t1.mp4", vm.getVideoLiveData().value!!.url)
        // Two requests reach the mock server: the token and the task.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aPictureThatCannotBeDownloadedEndsTheTaskAsFailed() {
        // The 404 is served for the first picture's URL on this same server, so its download is
        // the only request made.
        server.enqueue(MockResponse().setResponseCode(404))
        val photo = File(app.cacheDir, "me.jpg").apply { writeText("jpeg bytes") }
        val vm = I2VMakingVM().apply {
            setRawMaterial(I2VHelper.buildRawMaterial(listOf(LocalMedia().apply { path = server.url("/gone.jpg").toString() },
                LocalMedia().apply { fileName = "me.jpg"; cacheFileName = photo.path }), style))
        }

        vm.submitTask(app)
        // Waits for any status, then reads isSubmitting to see that the task was closed.
        idleMainLooper { vm.getStatusLiveData().value != null }

        assertEquals(false, vm.isSubmitting())
        // Only the failed download reached the server; no token or task request followed it.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun onlyPicturesAllTakenFromTheStylesSamplesMakeASampleTask() {
        // A sample picture has both an origin URL and a sample id.
        fun sample(id: String) = LocalMedia().apply { i2VSampleOriginUrl = "http://samples/$id.jpg"; i2VSampleId = id }

        val samples = I2VHelper.buildRawMaterial(listOf(sample("a"), sample("b")), style)
        assertEquals(I2VMakeRawMaterial.Type.SAMPLE, samples.type)
        assertEquals("ab", samples.sampleParam) // ids joined with a hidden (blank) separator

        // One LocalMedia with no sample fields turns the whole set into CUSTOM, even next to a
        // sample.
        assertEquals(I2VMakeRawMaterial.Type.CUSTOM, I2VHelper.buildRawMaterial(listOf(sample("a"), LocalMedia()), style).type)
    }
}
