/*
 * Runs OssUploadManager.upload against a MockWebServer that answers the upload token request. Each
 * test writes a small file to the cache dir and waits for the callback. @Before resets the token
 * expiry so every test asks the server again. A full token answer is expected to yield the key
 * "works.oss.test/user/7/face.jpg" and a copy under filesDir/oss/works, while an empty JSON answer
 * is expected to end in onFailure.
 */
package unnamed

import com.brimelor.base.oss.OssParameters
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OssUploadManagerTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newUploadToken() = forgetUploadToken()

    @After
    fun stop() = server.shutdown()

    private fun upload(): String? {
        // The base URL is set before upload so the token request reaches this server.
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val picture = File(app.cacheDir, "face.jpg").apply { writeText("jpeg bytes") }
        var reported: String? = null

        OssUploadManager.upload(app, OssParameters().apply {
            path = picture.path
            ossFilePath = "user/7/face.jpg"
        }, object : UploadCallback {
            override fun onSuccess(url: String) { reported = url }
            override fun onFailure() { reported = "failed" }
        })
        // idleMainLooper gives up after five seconds even if neither callback ran, and upload then
        // returns null.
        idleMainLooper { reported != null }
        return reported
    }

    @Test
    fun uploadLandsInTheStandInsFolderAndReportsItsKey() {
        server.enqueue(uploadTokenAnswer())

        // The key joins bucket "works", endpoint "oss.test" and the object path given in
        // ossFilePath.
        assertEquals("works.oss.test/user/7/face.jpg", upload())
        assertEquals("jpeg bytes", File(app.filesDir, "oss/works/user/7/face.jpg").readText())
    }

    @Test
    fun aTokenAnswerWithoutItsSettingsFailsTheUpload() {
        // An answer without any token fields.
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals("failed", upload())
    }
}
