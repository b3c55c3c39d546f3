/*
 * Registers a ContentProvider under MediaStore.AUTHORITY that backs each inserted row with a temp
 * file. It then checks that MediaSaver2.saveImage writes a red 4x4 bitmap as JPEG data into
 * exactly one row under the internal images URI. A second test checks that a null bitmap returns
 * false and inserts nothing.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaSaverTest {

    /** The device's media store, as far as saving needs it: inserted rows are files. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Maps each row Uri to its backing file; openFile and delete both go through this map, so
         * opening a Uri that was never inserted throws from getValue.
         */
        val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids follow the current map size, so the first insert gets id 1 appended to the given
            // uri; after a delete, ids can repeat.
            val row = ContentUris.withAppendedId(uri, files.size + 1L)
            files[row] = File.createTempFile("media", ".jpg")
            return row
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))
        /**
         * Reports one changed row every time and keeps nothing from values.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (files.remove(uri) != null) 1 else 0
        /**
         * Returns null, so nothing can be read back through query.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = "image/jpeg"
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * create registers the provider for the authority, so the app context's content resolver
     * reaches this instance during the test.
     */
    private val store = Robolectric.buildContentProvider(FakeMediaStore::class.java).create(MediaStore.AUTHORITY).get()

    @Test
    fun savingAnImageWritesItToTheGallery() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        assertTrue(MediaSaver2.saveImage(app, bitmap))

        val saved = store.files.entries.single()
        // Drops the row id so only the collection is compared: the row must sit under the internal
        // images URI.
        assertEquals(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString(), saved.key.toString().substringBeforeLast('/'))
        val bytes = saved.value.readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, showing the bitmap was compressed as JPEG.
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
    }

    @Test
    fun nothingIsSavedWithoutAnImage() {
        assertFalse(MediaSaver2.saveImage(app, null))
        // No row was inserted for the missing image.
        assertTrue(store.files.isEmpty())
    }
}
