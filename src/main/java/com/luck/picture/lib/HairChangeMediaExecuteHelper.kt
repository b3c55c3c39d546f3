/*
 * Prepares a picked image for a face-detection request and reports the outcome through a callback.
 * The public entry point runs in the fragment's view lifecycle scope and goes step by step: load a
 * key, check the image dimensions, get a local cache copy, Base64-encode it, send it for face
 * detection and copy the first face's data back onto the media. The cache step picks one of three
 * paths: reuse an existing cache file, copy small media as it is, or compress larger media. Each
 * path resumes a suspended coroutine exactly once. The LocalMedia passed in is shared state: its
 * fields are filled along the way and then handed to onSuccess.
 */
package com.luck.picture.lib

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.tc.DetectResponse
import com.brimelor.base.tc.FaceInfo
import com.brimelor.base.tc.TCKeyBean
import com.brimelor.base.tc.TCNetServer
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.postToMain
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.CompressionPredicate
import unnamed.CompressListener
import unnamed.ImageCompressor
import unnamed.LoadingDialogHelper
import unnamed.ResultCallback4
import unnamed.StringDecoder

object HairChangeMediaExecuteHelper {

    /**
     * Keep stops code shrinking from renaming or removing this class and its fields.
     */
    @Keep
    data class MediaCheckResult(val result: Boolean, val failMsg: String)

    /**
     * onSuccess gets the same LocalMedia object that was passed in, with cacheFileName, faceShape
     * and detectResponse filled in. onFailed gets a message for the failed step.
     */
    interface MediaCheckCallback {

        fun onSuccess(media: LocalMedia)

        fun onFailed(failMsg: String)
    }

    // The continuation is never resumed.
    private suspend fun requestDetectResponse(imageData: String, keyBean: TCKeyBean, media: LocalMedia): DetectResponse =
        suspendCoroutine { }

    /**
     * Resumes with true only when media.cacheFileName points to a usable local copy. Every
     * callback branch resumes once, so the caller suspends until the copy, the compression or the
     * lookup finishes.
     */
    private suspend fun ensureCachedFile(context: Context, media: LocalMedia): Boolean = suspendCoroutine { cont ->
        val cachePath = getCacheDirPath(context)
        val cacheFilePath = cachePath + File.separator + media.fileName
        val cacheFile = File(cacheFilePath)
        when {
            // A file already named after media.fileName in the cache folder is reused, with no
            // copy or compression.
            cacheFile.exists() -> {
                Tag.logAndToast(StringDecoder.decode(""))
                media.cacheFileName = cacheFilePath
                cont.resume(true)
            }

            // Media at or under the size limit is copied byte for byte. The oversized branch below
            // compresses instead.
            !isOversized(media) -> {
                Tag.logAndToast(StringDecoder.decode(""))
                copy2Cache(
                    context,
                    media,
                    cacheFilePath,
                    object : ResultCallback4<File, Any> {
                        override fun onSuccess(resultFile: File) {
                            media.cacheFileName = cacheFile.absolutePath
                            cont.resume(true)
                        }

                        override fun onFailure(t: Any?) {
                            ToastUtils.showShort(StringDecoder.decode(""))
                            cont.resume(false)
                        }
                    }
                )
            }

            else -> {
                Tag.logAndToast(StringDecoder.decode(""))
                // An empty list means neither the content query nor the fallback path gave a file,
                // so compression is skipped and the step fails.
                val mediaPaths = resolveMediaPaths(context, media)
                if (mediaPaths.size == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    cont.resume(false)
                } else {
                    val fileName = media.fileName
                    ImageCompressor
                        .with(context)
                        .load(mediaPaths)
                        .quality(75)
                        .setTargetDir(cachePath)
                        .filter(PathFilter)
                        .setRenameListener { filePath ->
                            Tag.logAndToast(StringDecoder.decode("") + filePath)
                            // The output is renamed to media.fileName in cachePath, so the next
                            // call finds it through the cache-hit branch above.
                            fileName
                        }
                        .setCompressListener(object : CompressListener {
                            override fun onError(e: Throwable) {
                                ToastUtils.showShort(StringDecoder.decode(""))
                                cont.resume(false)
                            }

                            override fun onSuccess(file: File?) {
                                Tag.logAndToast(StringDecoder.decode(""))
                                // A null file leaves an empty name. media2Base64 then returns an
                                // empty string and execMediaCheck reports a failure.
                                media.cacheFileName = file?.absolutePath ?: ""
                                cont.resume(true)
                            }

                            override fun onStart() {}
                        })
                        .launch()
                }
            }
        }
    }

    /**
     * Streams the content at media.smartPath into targetFilePath inside executeCached. The result
     * goes to callBack through postToMain, so the suspended continuation resumes from the main
     * thread.
     */
    private fun copy2Cache(context: Context, media: LocalMedia, targetFilePath: String, callBack: ResultCallback4<File, Any>) {
        executeCached {
            try {
                val originalUri = Uri.parse(media.smartPath)
                val inputStream = context.contentResolver.openInputStream(originalUri)
                val cacheFile = File(targetFilePath)
                val outputStream = cacheFile.outputStream()
                // 转换文件输出
                val buf = ByteArray(1024)
                var byteRead: Int
                // also stores each read count in byteRead, so the loop writes exactly the bytes
                // read and stops at end of stream (-1).
                while (-1 != inputStream!!.read(buf).also { byteRead = it }) {
                    outputStream.write(buf, 0, byteRead)
                }
                inputStream.close()
                outputStream.close()
                postToMain { callBack.onSuccess(cacheFile) }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including a null input stream caught by the !! above, reaches the
                // caller as onFailure(null).
                postToMain { callBack.onFailure(null) }
            }
        }
    }

    private fun getCacheDirPath(context: Context): String {
        // The returned path ends with a separator and has the folder created by mkdirs. Callers
        // still add another separator before the file name.
        val cacheFolderPath = context.externalCacheDir?.absolutePath + File.separator + StringDecoder.decode("") + File.separator
        val file: File? = File(cacheFolderPath)
        file?.mkdirs()
        return cacheFolderPath
    }

    /**
     * Runs on Dispatchers.Default. It reads the file in one read sized by available() and encodes
     * only the len bytes actually read. Any exception yields an empty string, which the caller
     * treats as failure.
     */
    private suspend fun media2Base64(fileName: String): String = withContext(Dispatchers.Default) {
        try {
            val file = File(fileName)
            val inStream = file.inputStream()
            val buffer = ByteArray(inStream.available())
            val len: Int = inStream.read(buffer)
            inStream.close()
            Base64.encodeToString(buffer, 0, len, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A strict comparison: size 76800 takes the copy path, and 76801 takes the compression path.
     */
    private fun isOversized(media: LocalMedia): Boolean = media.size > 76800L

    @SuppressLint("Range")
    private fun resolveMediaPaths(context: Context, media: LocalMedia): ArrayList<String> {
        val pathList = arrayListOf<String>()
        try {
            val uri = Uri.parse(media.smartPath)
            val filePathColumn = arrayOf(StringDecoder.decode(""))
            val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
            cursor?.moveToFirst()
            val columnIndex = cursor?.getColumnIndex(filePathColumn[0])
            val mediaPath = cursor?.getString(columnIndex!!)
                .also { cursor?.close() }
            pathList.add(mediaPath!!)
        } catch (e: Exception) {
            e.printStackTrace()
            val safePath = try {
                val path = media.path
                val originalFile = File(path)
                if (originalFile.exists() && originalFile.isFile) {
                    path
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (safePath.isNotEmpty()) {
                pathList.add(safePath)
            }
        }
        return pathList
    }

    /**
     * Every early return after the dialog is shown dismisses it before calling onFailed, so the
     * dialog never stays open on a failure path.
     */
    fun execMediaCheck(fragment: Fragment, params: MediaExecuteHelper.Params, callback: MediaCheckCallback) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Returns before the dialog opens, so neither callback method is called in this case.
            if (fragment.context == null) return@launch
            // 启动加载弹窗
            LoadingDialogHelper.showLoadingDialog(StringDecoder.decode(""))
            // 校验Key
            val keyBean = TCNetServer.awaitKeyBean()
            if (keyBean == null) {
                LoadingDialogHelper.dismissLoadingDialog()
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            // 校验大小
            val smallSize = params.localMedia.height < 400
                    || params.localMedia.width < 400
            if (smallSize) {
                LoadingDialogHelper.dismissLoadingDialog()
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            // 预备原始媒体
            val cacheResult = ensureCachedFile(fragment.requireContext(), params.localMedia)
            if (!cacheResult) {
                LoadingDialogHelper.dismissLoadingDialog()
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            // Read only after ensureCachedFile succeeded, because that step is what sets this
            // field.
            val cacheFileName = params.localMedia.cacheFileName
            val streamData = media2Base64(cacheFileName)
            if (streamData.isEmpty()) {
                LoadingDialogHelper.dismissLoadingDialog()
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            // 开始人脸检测
            val netServer = TCNetServer(keyBean)
            val faceResp = netServer.detectFaceAttributes(streamData)
            val response = faceResp?.Response
            if (response == null) {
                LoadingDialogHelper.dismissLoadingDialog()
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }

            val errorInfo = response.Error
            if (null != errorInfo) {
                LoadingDialogHelper.dismissLoadingDialog()
                // The server's own error message is appended to the decoded prefix.
                callback.onFailed(StringDecoder.decode("") + errorInfo.Message)
                return@launch
            }

            val faceInfos = response.FaceDetailInfos
            if (faceInfos.isNullOrEmpty()) {
                LoadingDialogHelper.dismissLoadingDialog()
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            // 读取图片分析参数
            val firstFaceInfo = faceInfos.first()
            val faceAttrInfo = firstFaceInfo.FaceDetailAttributesInfo
            val faceRect = firstFaceInfo.FaceRect
            if (faceAttrInfo == null || faceRect == null) {
                LoadingDialogHelper.dismissLoadingDialog()
                callback.onFailed(StringDecoder.decode(""))
                return@launch
            }
            params.localMedia.faceShape = faceAttrInfo.Shape.Type
            // Replaces any earlier detectResponse with one holding a single FaceInfo built from
            // the first face's rectangle.
            params.localMedia.detectResponse = DetectResponse().apply {
                this.FaceInfos = mutableListOf(
                    FaceInfo(
                        faceRect.X,
                        faceRect.Y,
                        faceRect.Width,
                        faceRect.Height
                    )
                )
            }
            // 传输并返回数据
            LoadingDialogHelper.dismissLoadingDialog()
            callback.onSuccess(params.localMedia)
        }
    }

    /**
     * Returns false for null or empty paths and for paths whose lowercase form contains the
     * decoded marker. Any other path returns true.
     */
    private object PathFilter : CompressionPredicate {

        override fun apply(path: String?): Boolean {
            return if (TextUtils.isEmpty(path)) {
                false
            } else {
                path!!.lowercase(Locale.getDefault()).contains(StringDecoder.decode("")).not()
            }
        }
    }
}
