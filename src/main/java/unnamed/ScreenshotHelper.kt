/*
 * Crops a view out of a snapshot of its window and saves bitmaps as JPEG files in a "diy" folder
 * under DCIM. saveWithPermission is the public way to save: it asks for storage permissions, runs
 * saveBitmap only once they are granted, and reports the result through onSuccess or onFail.
 * saveBitmap recycles the bitmap after writing, so callers must not draw or reuse it afterwards.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import java.io.File
import java.io.FileOutputStream

object ScreenshotHelper {

    private fun saveBitmap(context: Context, bitmap: Bitmap, title: String): Boolean {
        try {
            val path = getSavePath(title)
            val fos = FileOutputStream(path)
            // Quality 100 is the highest JPEG quality, which gives the largest files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            // Let the media scanner pick up the saved image
            val uri = Uri.parse("file://" + path)
            val intentBc = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intentBc.data = uri
            context.sendBroadcast(intentBc)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    private fun getSavePath(title: String): String {
        // The result of mkdirs is ignored; if the folder still does not exist, opening the stream
        // throws.
        val file = File(PathUtils.getExternalDcimPath() + File.separator + "diy").also { it.mkdirs() }
        // For example, the title "card" gives .../DCIM/diy/card.jpg, and saving again with the
        // same title overwrites that file.
        return file.absolutePath + File.separator + title + ".jpg"


    }

    fun captureView(activity: Activity, view: View): Bitmap {
        val window = activity.window
        var bmp = window.decorView.drawToBitmap()
        bmp?.let {
            val width = view.width
            val height = view.height
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)

            // Crop the window snapshot to the view's on-screen bounds
            bmp = Bitmap.createBitmap(it, locations[0], locations[1], width, height)
        }
        return bmp
    }

    fun saveWithPermission(context: Context, bitmap: Bitmap, title: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        try {
            PermissionUtils.permission(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        if (saveBitmap(context, bitmap, title)) onSuccess.invoke() else onFail.invoke()
                    }

                    override fun onDenied() {
                        onFail.invoke()
                    }
                }).request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
