package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

/**
 * 任务执行结果
 */
@Keep
class FaceTaskResultBean {
    // 视频信息
    var videoInfo: FaceTaskVideoInfo? = null

    // Job当前状态码
    var jobStatusCode: Int = 0

    // Job当前状态
    var jobStatus: String = ""
}
