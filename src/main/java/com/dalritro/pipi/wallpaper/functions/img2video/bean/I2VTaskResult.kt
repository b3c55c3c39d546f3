/*
 * Holds one image-to-video task's status and video results, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent fields rather than failing.
 */
@Serializable
data class I2VTaskResult(
    var id: String = "",
    var model: String = "",
    var requestId: String = "",
    var taskStatus: String = "",
    var taskStatusMsg: String = "",
    var videoResult: List<I2VTaskResultVideo> = listOf()
) : java.io.Serializable {


    /** The task's id, as queue answers name it. */
    val taskId get() = id
    /**
     * Each check is an exact, case-sensitive match of taskStatus against a decoded constant; a
     * status matching neither leaves both false.
     */
    val isSuccess get() = taskStatus == unnamed.StringDecoder.decode("")
    val isFailed get() = taskStatus == unnamed.StringDecoder.decode("")

    override fun toString(): String {
        return "${unnamed.StringDecoder.decode("")}${id}${unnamed.StringDecoder.decode("")}${model}${unnamed.StringDecoder.decode("")}${requestId}${unnamed.StringDecoder.decode("")}${taskStatus}${unnamed.StringDecoder.decode("")}${taskStatusMsg}${unnamed.StringDecoder.decode("")}${videoResult})"
    }
}
