/*
 * Turns a picked media item into a face-detection result. execMedia shows a loading dialog and
 * calls prepareMedia, which puts a file in an external cache folder; execKeyInfo then fetches a
 * key bean, and detectCacheFile encodes the cached file to Base64 and sends it to detectFace.
 * prepareMedia reuses a cached file with the same name, compresses items over the size limit, or
 * byte-copies smaller ones through the content resolver. The chosen path is written into
 * localMedia.cacheFileName, which detectCacheFile later reads, so it must be set before
 * execKeyInfo runs. Every step reports through MediaExecCallback, which execMedia wraps to dismiss
 * the dialog and track an event on the main thread.
 */
package com.luck.picture.lib

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.tc.DetectResponse
import com.brimelor.base.tc.TCFuncUtils
import com.brimelor.base.tc.TCKeyBean
import com.brimelor.base.tc.TCNetServer
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.postToMain
import unnamed.CompressListener
import unnamed.DetectFaceCallback
import unnamed.EventTracker2
import unnamed.ImageCompressor
import unnamed.LoadingDialogHelper
import unnamed.MediaExecCallback
import unnamed.MediaExecError
import unnamed.Media2Base64Call
import unnamed.SceneMapper
import unnamed.ResultCallback4
import unnamed.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object MediaExecuteHelper {

    /**
     * Bundles the picked item with its scene, photo mode and source page. Only localMedia drives
     * the file work, and prepareMedia sets its cacheFileName. getPhotoMode and scene feed only the
     * tracking in execMedia.
     */
    @Keep
    data class Params(
        val localMedia: LocalMedia,
        val scene: FunctionScene,
        val getPhotoMode: String,
        val fromPage: PageTag
    )

    /**
     * Returns at most one path. The first choice is the first row's value for a decoded column
     * from a content query on smartPath. If that throws for any reason, including the non-null
     * assertions below meeting a null cursor or value, the fallback is localMedia.path, used only
     * when it names an existing regular file. An empty list means both sources failed.
     */
    private fun queryMediaPaths(context: Context, localMedia: LocalMedia): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        try {
            val uri = Uri.parse(localMedia.smartPath)
            val columnMedias = StringDecoder.decode("")
            val contentResolver: ContentResolver = context.contentResolver
            val cursor = contentResolver.query(
                uri,
                arrayOf(columnMedias),
                null,
                null,
                null
            )
            // With a null cursor the safe calls leave mediaPath null, so the assertion on
            // mediaPath throws and control reaches the fallback.
            cursor?.moveToFirst()
            val columnIndex = cursor?.getColumnIndex(columnMedias)
            val mediaPath = cursor?.getString(columnIndex!!)
            cursor?.close()
            list.add(mediaPath!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Fall back to the plain file path when the content query fails
            try {
                val mediaPath = localMedia.path
                val file = File(mediaPath)
                if (file.exists() && file.isFile) {
                    list.add(mediaPath)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return list
    }

    /**
     * Builds a subfolder of the external cache and calls mkdirs on every call; the result is
     * ignored, so a folder that already exists is fine. The returned path already ends with a
     * separator.
     */
    private fun getCacheDirPath(context: Context): String {
        val path = "${context.externalCacheDir?.absolutePath}${File.separator}" + StringDecoder.decode("") + File.separator
        val file = File(path)
        file.mkdirs()
        return path
    }

    /**
     * Serves as the compressor's name mapper. It logs the incoming path but returns only the fixed
     * name, so the output file is named after the item's fileName.
     */
    private fun logAndReturnName(name: String, it: String): String {
        Tag.logAndToast(StringDecoder.decode("") + it)
        return name
    }

    /**
     * Reads localMedia.cacheFileName, so prepareMedia must have set it before this runs.
     */
    private fun detectCacheFile(context: Context, keyBean: TCKeyBean, params: Params, mediaExecCallback: MediaExecCallback) {
        val cacheFileName = params.localMedia.cacheFileName
        TCFuncUtils.media2Base64(
            cacheFileName,
            object : Media2Base64Call {
                override fun onSuccess(imageBase64: String) {
                    Tag.logAndToast(StringDecoder.decode(""))
                    // An empty Base64 string calls this object's own onFailed below, so it shows
                    // the same toast and failure as an encoding error.
                    if (!TextUtils.isEmpty(imageBase64)) {
                        // Passed as the count argument to detectFace together with the image.
                        val faceNum = 5
                        TCNetServer(keyBean).detectFace(
                            imageBase64,
                            faceNum,
                            object : DetectFaceCallback {
                                override fun onSuccess(response: DetectResponse) {
                                    Tag.logAndToast(StringDecoder.decode(""))
                                    mediaExecCallback.onSuccess(response)
                                }

                                override fun onFailed() {
                                    mediaExecCallback.onFailed()
                                }
                            }
                        )
                    } else {
                        onFailed()
                    }
                }

                override fun onFailed() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    mediaExecCallback.onFailed()
                }
            }
        )
    }

    private fun execKeyInfo(context: Context, params: Params, mediaExecCallback: MediaExecCallback) {
        // The key bean arrives through a callback. A null bean, or one whose isOk is false, ends
        // the flow with a toast and a failure, and no detection is attempted.
        TCNetServer.fetchKeyBean { keyBean ->
            if (keyBean != null && keyBean.isOk()) {
                Tag.logAndToast(StringDecoder.decode(""))
                detectCacheFile(context, keyBean, params, mediaExecCallback)
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
                mediaExecCallback.onFailed()
            }
        }
    }

    private fun prepareMedia(context: Context, params: Params, mediaExecCallback: MediaExecCallback) {
        val cachePath = getCacheDirPath(context)
        val filePath = cachePath + File.separator + params.localMedia.fileName
        val cacheFile = File(filePath)
        // A file already in the cache under this name is reused as is, which skips both copy and
        // compression. Otherwise the item's size chooses between compressing and copying.
        if (!cacheFile.exists()) {
            if (isOversized(context, params.localMedia)) {
                Tag.logAndToast(StringDecoder.decode(""))
                val list = queryMediaPaths(context, params.localMedia)
                // Compression needs a readable source path, so an empty result from
                // queryMediaPaths fails here before any compressor is built.
                if (list.size == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    mediaExecCallback.onFailed()
                    return
                }
                val name = params.localMedia.fileName
                // Compresses at quality 75 into the cache folder. The filter drops empty paths and
                // any whose lowercase form contains a decoded marker, and map names the output
                // after fileName.
                val group = ImageCompressor.with(context).load(list)
                    .setQuality(75)
                    .setTargetDir(cachePath)
                    .filter {
                        var flag = false
                        if (!TextUtils.isEmpty(it)) {
                            val lowerCase = it.lowercase(Locale.getDefault())
                            if (!lowerCase.contains(StringDecoder.decode(""))) {
                                flag = true
                            }
                        }
                        flag
                    }.map {
                        logAndReturnName(name, it)
                    }
                group.setCompressListener(object : CompressListener {
                    override fun onStart() {}

                    override fun onSuccess(file: File?) {
                        Tag.logAndToast(StringDecoder.decode(""))
                        // A null file leaves cacheFileName empty, and detectCacheFile then passes
                        // that empty name to media2Base64.
                        params.localMedia.cacheFileName = file?.absolutePath ?: ""
                        execKeyInfo(context, params, mediaExecCallback)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        mediaExecCallback.onFailed()
                    }

                }).launch()
            } else {
                Tag.logAndToast(StringDecoder.decode(""))
                copy2Cache(context, params.localMedia, filePath, object : ResultCallback4<File, Any?> {
                    override fun onFailure(result: Any?) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        mediaExecCallback.onFailed()
                    }

                    override fun onSuccess(result: File) {
                        // copy2Cache wrote to filePath, so cacheFile names the same file as
                        // result.
                        params.localMedia.cacheFileName = cacheFile.absolutePath
                        execKeyInfo(context, params, mediaExecCallback)
                    }
                })
            }
        } else {
            Tag.logAndToast(StringDecoder.decode(""))
            params.localMedia.cacheFileName = filePath
            execKeyInfo(context, params, mediaExecCallback)
        }
    }

    // Media larger than 75 KB is compressed instead of copied as is
    private fun isOversized(context: Context, localMedia: LocalMedia): Boolean {
        val size = localMedia.size
        return size > 76800
    }

    private fun copy2Cache(context: Context, localMedia: LocalMedia, targetFilePath: String, callBack: ResultCallback4<File, Any?>) {
        // The copy runs inside the block given to executeCached, and both outcomes go through
        // postToMain, so callBack never runs on the caller's stack.
        executeCached {
            try {
                val uri = Uri.parse(localMedia.smartPath)
                val resolver = context.contentResolver
                val inputStream = resolver.openInputStream(uri)
                val destFile = File(targetFilePath)
                val outputStream = FileOutputStream(destFile)
                val buffer = ByteArray(1024)
                var length = -1
                // A null stream from openInputStream makes the assertion throw, which is reported
                // as onFailure(null). Each read takes up to 1024 bytes, and only the count
                // actually read is written, so a final partial chunk is copied exactly.
                while ((inputStream!!.read(buffer).also { length = it }) != -1) {
                    outputStream.write(buffer, 0, length)
                }
                inputStream.close()
                outputStream.close()
                postToMain {
                    callBack.onSuccess(destFile)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                postToMain {
                    callBack.onFailure(null)
                }
            }
        }
    }

    fun execMedia(context: Context, params: Params, mediaExecCallback: MediaExecCallback) {
        // Only the wrapper callback below dismisses this dialog, so every path through
        // prepareMedia must end in onSuccess or onFailed to clear it.
        LoadingDialogHelper.show(StringDecoder.decode(""))
        prepareMedia(context, params, object : MediaExecCallback {
            override fun onSuccess(detectResponse: DetectResponse) {
                // Posts to main before touching the dialog and the caller's callback, whatever
                // thread the detection result arrives on.
                postToMain {
                    LoadingDialogHelper.dismiss()
                    EventTracker2.track(
                        event = StringDecoder.decode(""),
                        from = StringDecoder.decode(""),
                        photoMode = params.getPhotoMode,
                        scene = SceneMapper.map(params.scene),
                        desc = StringDecoder.decode("")
                    )
                    mediaExecCallback.onSuccess(detectResponse)
                }
            }

            override fun onFailed(mediaExecError: MediaExecError) {
                postToMain {
                    LoadingDialogHelper.dismiss()
                    // Failure tracking uses the same photo mode and mapped scene as success and
                    // differs only in its decoded strings.
                    EventTracker2.track(
                        event = StringDecoder.decode(""),
                        from = StringDecoder.decode(""),
                        photoMode = params.getPhotoMode,
                        scene = SceneMapper.map(params.scene),
                        desc = StringDecoder.decode("")
                    )
                    mediaExecCallback.onFailed(mediaExecError)
                }
            }
        })
    }

}
