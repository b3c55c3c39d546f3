package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

/**
 * 视频信息
 */
@Keep
data class FaceTaskVideoInfo(
    // 帧率
    var frame: Long = 0L,
    // 高度
    var height: Long = 0L,
    // 宽度
    var width: Long = 0L,
    // 视频地址
    var videoUrl: String = ""
)
