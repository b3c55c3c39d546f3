/*
 * Bridges a file callback to a suspended coroutine. On success it stores the file's absolute path
 * on the media item and resumes with true. On error it shows a short toast and resumes with false.
 */
package com.luck.picture.lib

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.constants.Tag
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.FileCallback
import unnamed.StringDecoder

class MediaCacheCallback(
    private val media: LocalMedia,
    private val continuation: Continuation<Boolean>,
) : FileCallback {

    override fun onStart() {

    }

    override fun onSuccess(file: File?) {
        Tag.instance.logAndToast(StringDecoder.decode(""))
        if (file != null) {
            media.cacheFileName =  file.absolutePath
        }else{
            media.cacheFileName = ""
        }
        continuation.resume(true)
    }

    override fun onError(e: Throwable) {
        ToastUtils.showShort(StringDecoder.decode(""))
        continuation.resume(false)
    }
}
