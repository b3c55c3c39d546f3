/*
 * Saves a remote image or video to the device. It first asks for a permission, then downloads the
 * source into a temporary file under the external cache directory. It hands that file to
 * MediaSaver2 for the matching type, reports the outcome through SaveCallback and deletes the
 * temporary file. The two public entry points only pick the media type, and results come back
 * through callbacks rather than return values.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.utils.MediaSaveError
import com.brimelor.wallpaper.utils.MediaTyeInfo
import java.io.File

object MediaSaver {

    /**
     * The download starts only from onGranted; on denial a toast is shown and PERMISSION_DETAIN is
     * reported, with no download attempted.
     */
    private fun requestPermissionAndSave(context: Context, path: String, type: MediaTyeInfo, callback: SaveCallback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        downloadToFile(context, path, type, callback)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        callback.onError(MediaSaveError.PERMISSION_DETAIN)
                    }
                }).request()
    }


    private fun buildFilePath(context: Context, type: MediaTyeInfo, path: String): String {
        return (context.externalCacheDir?.absolutePath + File.separator + StringDecoder.decode("") + File.separator
                + when (type) {
            // The current time in milliseconds keeps names from saves made in different
            // milliseconds distinct.
            MediaTyeInfo.IMAGE -> StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
            MediaTyeInfo.VIDEO -> StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
        })
    }

    private fun downloadToFile(context: Context, path: String, type: MediaTyeInfo, callback: SaveCallback) {
        // tempPath is kept in scope so onDownloaded can delete the temporary file once it has been
        // handed to MediaSaver2.
        val tempPath = buildFilePath(context, type, path)

        Downloader.download(path, tempPath, object : DownloadListener<String> {
            override fun onProgress(done: Int, total: Int) {
            }

            override fun onFailure() {
                callback.onError(MediaSaveError.DOWNLOAD_FAILED)
            }

            // o is the downloaded file's path; the boolean from MediaSaver2 decides between
            // onSuccess and SAVE_FAILED.
            override fun onDownloaded(o: String) {
                val saved = when (type) {
                    MediaTyeInfo.IMAGE -> MediaSaver2.saveImageFromPath(context, o)
                    MediaTyeInfo.VIDEO -> MediaSaver2.saveVideo(context, o)
                }

                if (saved) {
                    callback.onSuccess()
                } else {
                    callback.onError(MediaSaveError.SAVE_FAILED)
                }
                // Deletion runs after the callback, on both the success and failure branches.
                FileUtils.delete(tempPath)
            }

        })
    }

    fun saveVideo(context: Context, path: String, callback: SaveCallback) {
        requestPermissionAndSave(context, path, MediaTyeInfo.VIDEO, callback)
    }

    fun saveImage(context: Context, path: String, callback: SaveCallback) {
        requestPermissionAndSave(context, path, MediaTyeInfo.IMAGE, callback)
    }
}
