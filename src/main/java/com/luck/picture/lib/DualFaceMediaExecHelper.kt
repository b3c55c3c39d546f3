/*
 * Checks a picture chosen from a Fragment in a coroutine tied to that Fragment's view lifecycle,
 * and holds the helpers that step needs: caching the picture, uploading it, requesting a detection
 * and parsing the reply. The suspend wrappers turn callback-style blocks into suspending calls
 * with suspendCoroutine. prepareMedia puts every picture into one cache folder, either reusing a
 * cached file, copying a small file or compressing a large one. DetectResult models parsed
 * outcomes, and the caller's DetectCallback is handed to the launched block.
 */
package com.luck.picture.lib

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.text.util.EncodeUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.bigdata.BigDataCheckPhotoResult
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.executeCached
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.DeviceConfig
import unnamed.ImageCompressor
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.cs4

object DualFaceMediaExecHelper {

    /**
     * Log tag that parseDetectResult passes to AppLog when parsing throws.
     */
    private val TAG = StringDecoder.decode("")

    // ==================== Public API ====================

    fun execMediaCheck(
        owner: Fragment,
        params: DualFaceParams,
        callback: DetectCallback
    ) {
        // viewLifecycleOwner throws IllegalStateException if read before onCreateView or after
        // onDestroyView, and the launched work is cancelled when the view is destroyed.
        owner.viewLifecycleOwner.lifecycleScope.launch {
            ExecMediaCheckBlock(owner, params, callback)
        }
    }

    // ==================== Data Classes ====================

    @Keep
    data class DualFaceParams(
        val localMedia: LocalMedia,
        val getPhotoMode: String,
        val fromPage: PageTag
    )

    /**
     * Closed set of detection outcomes, so a when over it can be exhaustive without an else
     * branch.
     */
    sealed class DetectResult {
        data class Success(val detections: List<BigDataCheckPhotoResult.Detection>) : DetectResult()
        data class Error(val message: String) : DetectResult()
        data class Status(val status: Int) : DetectResult()
    }

    /**
     * Receives the final outcome of execMediaCheck, either a failure message or the detection
     * response.
     */
    interface DetectCallback {
        fun onFail(failMsg: String)
        fun onSuccess(response: DetectResponse)
    }

    // ==================== Suspend Functions ====================

    /** 上传媒体文件到OSS */
    private suspend fun uploadToOss(
        context: Context,
        target: LocalMedia,
        scope: CoroutineScope
    ): String = suspendCoroutine { cont ->
        scope.launch {
            // The block must resume cont exactly once: if it never resumes, the caller stays
            // suspended until the scope is cancelled, and a second resume throws
            // IllegalStateException.
            UploadToOssBlock(target, context, cont)
        }
    }

    /** 执行大数据检测 */
    private suspend fun execBigDataDetect(scope: CoroutineScope, ossPath: String): DetectResult =
        suspendCoroutine { cont ->
            scope.launch {
                // Same single-resume rule as uploadToOss applies here.
                BigDataDetectBlock(ossPath, cont, scope)
            }
        }

    /** 检查图片检测结果 */
    private suspend fun checkPhotoResult(
        scope: CoroutineScope,
        saveKey: String,
        ossPath: String
    ): DetectResult = suspendCoroutine { cont ->
        scope.launch {
            // Same single-resume rule as uploadToOss applies here.
            CheckPhotoResultBlock(saveKey, cont, ossPath)
        }
    }

    // ==================== Private Functions ====================

    private fun isLargeFile(target: LocalMedia): Boolean {
        // Threshold is 76800 bytes and strictly greater, so a file of exactly 76800 bytes is
        // copied rather than compressed, while 81920 bytes (80 KB) is compressed.
        return target.size > 75 * 1024 // > 75KB
    }

    private fun encodePathIfNeeded(path: String): String {
        // Debug builds keep the raw path; otherwise the result of EncodeUtils.aDe3 is used,
        // falling back to an empty string when it returns null.
        return if (DeviceConfig.isDebug()) path else EncodeUtils.aDe3(path) ?: ""
    }

    private fun copy2Cache(
        context: Context,
        target: LocalMedia,
        targetPath: String,
        callback: ResultCallback<File, Any>
    ) {
        // The copy goes to executeCached, so the outcome arrives only through callback and not as
        // a return value.
        executeCached {
            Copy2CacheBlock(target, context, targetPath, callback)
        }
    }

    private fun queryMediaPaths(context: Context, target: LocalMedia): ArrayList<String> {
        val paths = ArrayList<String>()
        try {
            val uri = Uri.parse(target.smartPath)
            val proj = arrayOf(StringDecoder.decode(""))
            val cursor = context.contentResolver.query(uri, proj, null, null, null)
            cursor?.moveToFirst()
            val columnIndex = cursor?.getColumnIndex(proj[0])
            // A null cursor or null column value makes the !! here or below throw, which sends
            // control to the fallback in the catch block.
            val result = cursor?.getString(columnIndex!!)
            cursor?.close()
            paths.add(result!!)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback uses target.path only if it names an existing regular file; otherwise the
            // returned list stays empty.
            try {
                val realPath = target.path
                val file = File(realPath)
                if (file.exists() && file.isFile) {
                    paths.add(realPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return paths
    }

    private suspend fun prepareMedia(context: Context, target: LocalMedia): Boolean =
        suspendCoroutine { cont ->
            val targetDir = getCacheDirectory(context)
            val targetPath = targetDir + File.separator + target.fileName
            val targetFile = File(targetPath)

            when {
                // 缓存文件已存在，直接返回
                targetFile.exists() -> {
                    Tag.logAndToast(StringDecoder.decode(""))
                    target.cacheFileName = targetPath
                    cont.resume(true)
                }
                // 小文件直接复制到缓存
                !isLargeFile(target) -> {
                    Tag.logAndToast(StringDecoder.decode(""))
                    // DownloadCallback is given cont and targetFile, so it is the one that resumes
                    // this suspension.
                    copy2Cache(context, target, targetPath, DownloadCallback(target, targetFile, cont))
                }
                // 大文件压缩后写入缓存
                else -> {
                    Tag.logAndToast(StringDecoder.decode(""))
                    val paths = queryMediaPaths(context, target)
                    // An empty list means neither the content query nor the fallback path found a
                    // file, so the caller gets false after a toast.
                    if (paths.size == 0) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        cont.resume(false)
                    } else {
                        val fileName = target.fileName
                        // The same 75 used by isLargeFile is passed to ignoreBy, and
                        // CompressSuccessCallback holds cont so it can resume this suspension.
                        ImageCompressor.with(context)
                            .load(paths)
                            .ignoreBy(75)
                            .setTargetDir(targetDir)
                            .filter(CompressStartListener)
                            .setRenameListener(CompressRenameListener(fileName))
                            .setCompressListener(CompressSuccessCallback(target, cont))
                            .launch()
                    }
                }
            }
        }

    private fun getCacheDirectory(context: Context): String {
        val targetDir = context.externalCacheDir?.absolutePath + File.separator +
                StringDecoder.decode("") + File.separator
        val folder = File(targetDir)
        // mkdirs runs for its side effect, and the same path is returned whether or not the folder
        // was created, including when it already existed.
        return if (folder.mkdirs()) targetDir else targetDir
    }

    private fun parseDetectResult(content: String): DetectResult {
        return try {
            val result = BigDataCheckPhotoResult.parse(content)
            if (!result.isOk) {
                val reason = result.reason
                // reason.getOrNull(0) yields null for an empty reason list, and string
                // concatenation then appends the text "null".
                DetectResult.Error(StringDecoder.decode("") + reason.getOrNull(0))
            } else {
                DetectResult.Success(result.detections)
            }
        } catch (e: Exception) {
            // Any parse exception is logged and turned into an Error result, so this function does
            // not throw.
            AppLog.log(TAG, StringDecoder.decode("") + e.message)
            DetectResult.Error(StringDecoder.decode("") + e.message)
        }
    }

    suspend fun getImageWidth(path: String): Int? = withContext(cs4.嚫垜渆嚫渆嚫渆垜()) {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds only the header is read and no bitmap is allocated; on a decode
        // failure Android sets outWidth to -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.outWidth
    }

    // ==================== Constants ====================

    private const val maxRetryCount = 5
    private const val delayMillis = 2000L
}
