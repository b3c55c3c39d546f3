/*
 * Drives MediaSelector's gallery pick through Robolectric's shadow activity. forResult starts a
 * picker intent, the test registers content for a content Uri on the shadow resolver, and
 * receiveResult feeds a result back to the SelectResultListener. The first test expects a picked
 * image to come back with its Uri path and a readable real file, and a cancelled result to call
 * onCancel. The second turns the face check on and points requests at a MockWebServer answering
 * 500. It expects one request to reach the server and the pick to end in onCancel.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaSelectorTest {

    private val server = MockWebServer()
    /**
     * Filled by the listener; the face-check test reads only cancelled.
     */
    private val picked = ArrayList<LocalMedia?>()
    private var cancelled = false
    private val listener = object : SelectResultListener<LocalMedia?> {
        override fun onResult(list: ArrayList<LocalMedia?>?) {
            // A null list adds nothing.
            picked.addAll(list.orEmpty())
        }

        override fun onCancel() {
            cancelled = true
        }
    }

    private fun open(activity: FragmentActivity): Intent {
        MediaSelector.create(activity).openGallery(MediaMimeType.ofImage()).setCheckFace(false).forResult(listener)
        // nextStartedActivityForResult consumes the recorded start, so each call to open returns
        // the newest request.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPictureChosenInThePickerIsHandedBackWithItsFileAndABackedOutPickIsACancel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val request = open(activity)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)
        val uri = Uri.parse("content://media/7")
        // Gives the content Uri readable bytes, which the test later expects to find in the real
        // file.
        shadowOf(activity.contentResolver).registerInputStream(uri, "jpeg".byteInputStream())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // path keeps the content Uri string as given.
        assertEquals("content://media/7", picked.single()!!.path)
        assertEquals("jpeg", File(picked.single()!!.realPath).readText()) // the picture's own file, for the uploads

        // A second pick is opened and answered with RESULT_CANCELED and no data intent.
        shadowOf(activity).receiveResult(open(activity), Activity.RESULT_CANCELED, null)
        assertTrue(cancelled)
    }

    @Test
    fun aPictureChosenWithTheFaceCheckOnIsCopiedForTheCheckAndTheCheckIsAsked() {
        // The only queued answer is a 500, so the request gets no usable body.
        server.enqueue(MockResponse().setResponseCode(500))
        // Set before the activity and the selector exist, so both request layers already target
        // the server.
        pointRequestsAt(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MediaSelector.create(activity).openGallery(MediaMimeType.ofImage()).setFunctionScene(FunctionScene.IMG_FACE_CHANGE)
            .setSceneInfo(SelectorSceneInfo(FunctionScene.IMG_FACE_CHANGE, PageTag("test"))).forResult(listener)
        val request = shadowOf(activity).nextStartedActivityForResult.intent

        val uri = Uri.parse("content://media/8")
        // A supplier builds a new stream every time the Uri is opened, so repeated reads each get
        // the full bytes.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { "jpeg".byteInputStream() }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // Bounded by idleMainLooper's default of five seconds.
        idleMainLooper { cancelled }

        assertEquals(1, server.requestCount) // the face check's key was asked for: the picture was copied for it
        assertTrue(cancelled) // the test server gives no key
    }
}
