/*
 * Serializable holder for a task submission response's two string fields.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional when decoding with kotlinx.serialization.
 */
@Serializable
data class I2VSubmitTaskResp(
    var id: String = "",
    var requestId: String = "",
)
