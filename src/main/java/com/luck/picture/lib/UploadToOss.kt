/*
 * Uploads this media's cached file to object storage and suspends until the upload manager returns
 * a URL. A GlobalScope coroutine reads the stored userId, builds the remote path, and passes that
 * path, a content type and the local cache file to uploadAndAwait before resuming the caller with
 * the result.
 */
package com.luck.picture.lib

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.DeviceInformation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DeviceConfig
import unnamed.MmkvStore
import unnamed.OssUploadManager
import unnamed.StringDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun LocalMedia.uploadToOss(context: Context): String = suspendCoroutine { cont ->
    GlobalScope.launch {
        val userId = MmkvStore.getString(StringDecoder.decode(""))
        // The remote path has the form prefix, then userId/versionCode/fileName; device type 1
        // selects the first prefix branch.
        val subDir = if (DeviceConfig.getDeviceType() == 1) {
            "${StringDecoder.decode("")}$userId/${DeviceInformation.getAppVersionCode()}/$fileName"
        } else {
            "${StringDecoder.decode("")}$userId/${DeviceInformation.getAppVersionCode()}/$fileName"
        }
        val url = OssUploadManager.uploadAndAwait(
            context,
            OssParameters().apply {
                ossFilePath = subDir
                contentType = OssUploadManager.UrlConfig.domain
                path = cacheFileName
            }
        )
        cont.resume(url)
    }
}
