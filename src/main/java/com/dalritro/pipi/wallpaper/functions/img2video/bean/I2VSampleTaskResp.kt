package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * 图片生成视频采样任务结果
 *
 * @property graphVideoUrl 视频链接
 */
@Serializable
data class I2VSampleTaskResp(
    var graphVideoUrl: String = "",
    var taskId: String = "",
    var result: I2VTaskResult? = null
)
