/*
 * Checks a list of selected media one item at a time on a coroutine. Each item without an origin
 * URL first gets a local copy in an external cache folder, compressed when it is larger than 76800
 * bytes, and can then be base64-encoded and sent to detectFace. Callback-based steps (copy2Cache,
 * the compressor, media2Base64, detectFace) are wrapped with suspendCoroutine, so the loop in
 * execI2VMediaCheck waits for each one in list order. prepareMedia stores the copy's path on the
 * LocalMedia as cacheFileName and detectMedia reads it, so preparation must finish before
 * detection. The first failure stops the loop and reports the results gathered so far.
 */
package com.luck.picture.lib

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Media2Base64Call
import unnamed.CompressListener
import unnamed.DetectFaceCallback
import unnamed.EventTracker3
import unnamed.ImageCompressor
import unnamed.ResultCallback4
import unnamed.StringDecoder

object MultiMediaExecuteHelper {

    /**
     * Builds the path from the app's external cache dir and a decoded subfolder name, ending with
     * a separator. mkdirs creates the folder when it is missing, and its return value is ignored,
     * so an existing folder gives the same path.
     */
    private fun getCacheDirPath(context: Context): String {
        val path =
            "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}${File.separator}"
        val file = File(path)
        if (file.mkdirs()) {

        }
        return path //获取系统管理的sd卡缓存文件
    }

    private fun isOversized(context: Context, media: LocalMedia): Boolean {
        // 76800 bytes is 75 * 1024, the same 75 KB passed to ignoreBy in prepareMedia. For
        // example, a 80000-byte item goes to compression and a 50000-byte item is copied as is.
        return media.size > 76800L//大于75kb压缩
    }

    /**
     * Returns at most one path. It first queries the content resolver at the media's smart path
     * for one decoded column. Any exception on that path makes it fall back to media.path, but
     * only if that is an existing regular file. An empty list means no usable source, which
     * prepareMedia reports as a failure.
     */
    private fun resolveMediaPaths(context: Context, media: LocalMedia): java.util.ArrayList<String> {
        var fileList = arrayListOf<String>()
        try {
            val uri = Uri.parse(media.getSmartPath())
            val proj = arrayOf(StringDecoder.decode(""))
            val actualImageCursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
            actualImageCursor?.moveToFirst()
            val colunm_index = actualImageCursor?.getColumnIndex(proj[0])
            val actualImagePath = actualImageCursor?.getString(colunm_index!!)
            actualImageCursor?.close()
            // The !! throws when the query gave no cursor or a null value, which sends control to
            // the fallback in the catch block.
            fileList.add(actualImagePath!!)
        } catch (exception: Exception) {
            exception.printStackTrace()
            try {
                // 路径验证和有效性检查
                val path = media.path
                val file = File(path)
                if (file.exists() && file.isFile) {
                    fileList.add(path)
                }
            } catch (secondException: Exception) {
                secondException.printStackTrace()
            }
        }
        return fileList
    }

    /**
     * Copies a file from the media's content URI to a local cache file.
     *
     * @param context The context used to open the content URI.
     * @param localMedia The media whose content is copied.
     * @param targetFilePath The absolute path where the file should be copied.
     * @param callBack The callback to be invoked upon completion (success or failure).
     */
    private fun copy2Cache(
        context: Context,
        localMedia: LocalMedia,
        targetFilePath: String,
        callBack: ResultCallback4<File, Any>
    ) {
        // The copy runs through executeCached off the caller's thread. Both outcomes are posted to
        // the main thread, so the continuation waiting in prepareMedia is resumed from there.
        executeCached {
            try {
                val inputUri = Uri.parse(localMedia.smartPath)
                val contentResolver = context.contentResolver
                val inputStream = contentResolver.openInputStream(inputUri)
                val destFile = File(targetFilePath)
                val outputStream = FileOutputStream(destFile)
                val buffer = ByteArray(1024)
                var read: Int

                // Copies in 1024-byte chunks until read returns -1. If openInputStream returns
                // null, the !! throws, and the catch below reports onFailure(null).
                while (inputStream!!.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                inputStream.close()

                outputStream.close()

                postToMain {
                    callBack.onSuccess(destFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postToMain {
                    callBack.onFailure(null)
                }
            }
        }
    }

    /**
     * Suspends until exactly one of the nested callbacks resumes it. It returns the detection
     * response, which is also stored on media.detectResponse, or null when encoding, upload or
     * detection fails.
     */
    private suspend fun detectMedia(bean: TCKeyBean, media: LocalMedia): DetectResponse? {
        return suspendCoroutine { continuation ->
            val cacheFileName = media.cacheFileName!!
            TCFuncUtils.media2Base64(
                cacheFileName,
                object : Media2Base64Call {
                    override fun onFailed() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        continuation.resume(null)
                    }

                    override fun onSuccess(base64: String) {
                        Tag.logAndToast(StringDecoder.decode(""))
                        if (!TextUtils.isEmpty(base64)) {
                            TCNetServer(bean).detectFace(
                                base64,
                                5,
                                object : DetectFaceCallback {
                                    override fun onFailed() {
                                        EventTracker3.track(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            "",
                                            StringDecoder.decode(""),
                                            StringDecoder.decode("")
                                        )
                                        continuation.resume(null)
                                    }

                                    override fun onSuccess(response: DetectResponse) {
                                        Tag.logAndToast(StringDecoder.decode(""))
                                        media.detectResponse = response

                                        EventTracker3.track(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            "",
                                            StringDecoder.decode(""),
                                            StringDecoder.decode("")
                                        )
                                        continuation.resume(response)
                                    }

                                }
                            )
                        } else {
                            // An empty base64 string reuses the outer onFailed, so it shows the
                            // same toast and resumes with null, as an encoding failure would.
                            onFailed()
                        }
                    }
                }
            )
        }

    }

    /**
     * Resumes with true once cacheFileName points at a usable local copy, and with false
     * otherwise. It either reuses an existing copy, compresses the item, or copies it as is.
     */
    private suspend fun prepareMedia(context: Context, media: LocalMedia): Boolean {
        return suspendCoroutine { continuation ->
            val cacheDirPath = getCacheDirPath(context)
            val targetPath = "$cacheDirPath${File.separator}${media.fileName}"
            val cacheMedia = File(targetPath)
            // A file with this name already in the cache folder is reused without copying again.
            // Any media with the same fileName therefore gets that earlier copy.
            if (cacheMedia.exists()) {
                Tag.logAndToast(StringDecoder.decode(""))
                media.cacheFileName = targetPath
                continuation.resume(true)
                return@suspendCoroutine
            }


            if (isOversized(context, media)) {
                Tag.logAndToast(StringDecoder.decode(""))

                val fileList = resolveMediaPaths(context, media)
                if (fileList.size == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    continuation.resume(false)
                    return@suspendCoroutine
                }

                val fileName = media.fileName
                // Writes the compressed output into the cache folder. Files that are empty or
                // whose lowercased path contains the decoded marker are filtered out, and files
                // under 75 KB are left uncompressed.
                ImageCompressor.create(context)
                    .load(fileList)
                    .ignoreBy(75) //忽略不去压缩图片的大小  75kb
                    .setTargetDir(cacheDirPath)
                    .filter { path ->
                        !TextUtils.isEmpty(path) && !path.lowercase(Locale.getDefault())
                            .contains(StringDecoder.decode(""))
                    }
                    .setRenameListener { filePath ->
                        Tag.logAndToast(StringDecoder.decode("").plus(filePath))
                        // Returning the media's own fileName keeps the output at targetPath. That
                        // way the exists check above finds it on a later run.
                        fileName
                    }
                    .setCompressListener(object : CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File?) {
                            Tag.logAndToast(StringDecoder.decode(""))
                            media.cacheFileName = file?.absolutePath ?: ""
                            continuation.resume(true)
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils.showShort(StringDecoder.decode(""))
                            continuation.resume(false)
                        }

                    })
                    .launch()
            } else {
                Tag.logAndToast(StringDecoder.decode(""))
                copy2Cache(
                    context,
                    media,
                    targetPath,
                    object : ResultCallback4<File, Any> {

                        override fun onFailure(errMsg: Any?) {
                            ToastUtils.showShort(StringDecoder.decode(""))
                            continuation.resume(false)
                        }

                        override fun onSuccess(result: File) {
                            // cacheMedia points to the same targetPath that copy2Cache just wrote
                            // to.
                            media.cacheFileName = cacheMedia.absolutePath
                            continuation.resume(true)
                        }

                    })
            }
        }
    }


    /**
     * Input for one check run. This object reads only medias and faceCheckRequired; the other
     * fields are carried along for callers.
     */
    @Keep
    data class MultiMediaParams(
        val medias: List<LocalMedia>,
        val scene: FunctionScene,
        val getPhotoMode: String,
        val fromPage: PageTag,
        val faceCheckRequired: Boolean = true,
    )

    /**
     * One entry per checked item. result is true with an empty failMsg on a pass, and false with a
     * decoded message on a failure.
     */
    @Keep
    data class MediaCheckResult(
        val result: Boolean,
        val failMsg: String
    )

    /**
     * onResults is called whenever the run stops early, with the results so far. onSuccess is
     * called only after every item passed, with the original list.
     */
    interface MediaCheckCallback {
        fun onResults(results: List<MediaCheckResult>)
        fun onSuccess(medias: List<LocalMedia>)
    }


    /**
     * Uses the view's lifecycle scope, so the check is cancelled when the view is destroyed. It
     * must be called while the fragment has a view, because viewLifecycleOwner throws otherwise.
     */
    fun Fragment.checkMedias(
        params: MultiMediaParams,
        callback: MediaCheckCallback
    ) {
        if (context == null) {
            callback.onResults(emptyList())
            return
        }
        execI2VMediaCheck(
            viewLifecycleOwner.lifecycleScope,
            requireContext(),
            params,
            callback
        )
    }

    /**
     * Example: three items where the second fails prepareMedia. results becomes [true, false],
     * onResults receives it, and the third item is never processed.
     */
    fun execI2VMediaCheck(
        scope: CoroutineScope,
        context: Context,
        params: MultiMediaParams,
        callback: MediaCheckCallback
    ) {
        scope.launch {
            val results = arrayListOf<MediaCheckResult>()
            val selectList = params.medias
            if (selectList.isEmpty()) {
                callback.onResults(results)
                return@launch
            }

            // The key bean is fetched once and reused for every detection in the loop. If it is
            // null, the run ends with a single failure entry.
            val bean = TCNetServer.awaitKeyBean()
            if (bean == null) {
                results.add(MediaCheckResult(false, StringDecoder.decode("")))
                callback.onResults(results)
                return@launch
            }

            for (media in selectList) {
                val oriUrl = media.i2VSampleOriginUrl
                // Items with an origin URL skip both preparation and detection and are counted as
                // passing below.
                val firstImg = oriUrl.isNullOrEmpty()
                if (firstImg) {
                    val done = prepareMedia(context, media)
                    if (!done) {
                        results.add(MediaCheckResult(false, StringDecoder.decode("")))
                        callback.onResults(results)
                        return@launch
                    }
                }

                // When faceCheckRequired is false, prepared items pass without being sent to
                // detection.
                if (params.faceCheckRequired && firstImg) {
                    val detectRes = detectMedia(bean, media)
                    if (detectRes != null) {
                        results.add(MediaCheckResult(true, ""))
                    } else {
                        results.add(MediaCheckResult(false, StringDecoder.decode("")))
                        callback.onResults(results)
                        return@launch
                    }
                } else {
                    results.add(MediaCheckResult(true, ""))
                }
            }

            callback.onSuccess(selectList)

        }
    }


}
