/*
 * Reads an image's width on the IO dispatcher by decoding only its bounds, so no pixel memory is
 * allocated; -1 means the width could not be read.
 */
package com.luck.picture.lib

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

/**
 * 只解码边界读取图片宽度；文件不存在或读取出错时返回 -1。
 */
internal suspend fun readImageWidth(fileName:String) :Int = withContext(Dispatchers.IO) {
    var stream: FileInputStream? = null
    try {
        val file = File(fileName)
        if (!file.exists()) {
            throw IllegalArgumentException(StringDecoder.decode("") + fileName)
        }
        stream = FileInputStream(file)
        val options = BitmapFactory.Options()
        // With bounds-only decoding, decodeStream fills outWidth; a stream it cannot decode leaves
        // outWidth at -1, the same value used for errors.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(stream, null, options)
        options.outWidth
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    } finally {
        // The stream is null when the file was missing, so there is nothing to close.
        stream?.close()
    }
}
