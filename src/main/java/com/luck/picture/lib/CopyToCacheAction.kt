/*
 * Streams the media's smartPath URI through the content resolver into targetFilePath, in 1024-byte
 * chunks. Afterwards it posts CopySuccessAction or CopyFailureAction to the main thread, so
 * callBack always runs there. Because it is a () -> Unit, it can be run on a worker thread.
 */
package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.expand.postToMain
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import unnamed.ResultCallback4

class CopyToCacheAction(
    val localMedia: LocalMedia,
    val context: Context,
    val targetFilePath: String,
    val callBack: ResultCallback4<File, Any>,
) : () -> Unit {

    override fun invoke() {

        try {

            val uri = Uri.parse(localMedia.smartPath)
            val resolver = context.contentResolver
            val fis: InputStream? = resolver.openInputStream(uri)

            val destFile = File(targetFilePath)
            val fos = FileOutputStream(destFile)

            val buffer = ByteArray(1024)
            var bytesRead: Int
            // A null stream from openInputStream throws here, and the failure path reports it.
            while (fis!!.read(buffer).also { bytesRead = it } != -1) {
                fos.write(buffer, 0, bytesRead)
            }

            fis.close()
            fos.close()

            postToMain(CopySuccessAction(callBack,destFile))

        } catch (e: Exception) {
            e.printStackTrace()
            postToMain(CopyFailureAction(callBack))
        }

    }


}
