/*
 * Resumes a suspended coroutine from a result callback. On success it stores a file path on the
 * media item and resumes true; on failure it toasts and resumes false.
 */
package com.luck.picture.lib

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.ResultCallback4
import unnamed.StringDecoder

class MediaFileCallback(
    private val media: LocalMedia,
    private val file: File,
    private val continuation: Continuation<Boolean>,
) : ResultCallback4<File, Any> {
    override fun onFailure(s: Any?) {
        ToastUtils.showShort(StringDecoder.decode(""))
        continuation.resume(false)
    }

    override fun onSuccess(result: File) {
        //保存File到media
        media.cacheFileName = file.absolutePath
        continuation.resume(true)
    }
}
