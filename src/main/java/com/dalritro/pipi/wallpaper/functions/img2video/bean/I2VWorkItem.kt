package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * 作品信息
 */
@Serializable
data class I2VWorkItem(
    //  ID
    var id: Int = 0,
    //  素材ID
    var materialId: String = "",
    var modelCode: String = "",
    var processId: String = "",
    //  状态
    var status: Int = 0,
    //  缩略图地址
    var thumbUrl: String = "",
    //  视频地址
    var worksUrl: String = "",
) {
    /** The task a work in the queue is made by, and the style it was asked for. */
    val taskId get() = processId
    val taskPosition get() = materialId
}
