package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaSelectorTest {

    private val picked = ArrayList<LocalMedia?>()
    private var cancelled = false
    private val listener = object : SelectResultListener<LocalMedia?> {
        override fun onResult(list: ArrayList<LocalMedia?>?) {
            picked.addAll(list.orEmpty())
        }

        override fun onCancel() {
            cancelled = true
        }
    }

    private fun open(activity: FragmentActivity): Intent {
        MediaSelector.create(activity).openGallery(MediaMimeType.ofImage()).setCheckFace(false).forResult(listener)
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun aPictureChosenInThePickerIsHandedBackWithItsFileAndABackedOutPickIsACancel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val request = open(activity)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)
        val uri = Uri.parse("content://media/7")
        shadowOf(activity.contentResolver).registerInputStream(uri, "jpeg".byteInputStream())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals("content://media/7", picked.single()!!.path)
        assertEquals("jpeg", File(picked.single()!!.realPath).readText()) // the picture's own file, for the uploads

        shadowOf(activity).receiveResult(open(activity), Activity.RESULT_CANCELED, null)
        assertTrue(cancelled)
    }
}
