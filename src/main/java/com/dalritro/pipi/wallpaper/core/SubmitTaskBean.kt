package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

/**
 * 提交任务处理视频到job队列
 */
@Keep
data class SubmitTaskBean(
    var jobId: String = "",
    // 视频处理时间估计
    var processTime: Long = 0L,
    // 视频处理ID
    var processId: String = ""
)
