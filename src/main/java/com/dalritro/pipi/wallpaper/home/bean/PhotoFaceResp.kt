/*
 * Carries face-swap output as three lists: face image URLs, URLs and face sizes.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PhotoFaceResp(
    val faceImgUrls: List<String>,
    val urls: List<String>,
    val faceSizeList: List<Int>
):Serializable
