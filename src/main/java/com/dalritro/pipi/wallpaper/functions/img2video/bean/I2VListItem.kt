package com.dalritro.pipi.wallpaper.functions.img2video.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An image-to-video style of the list: its name, cover and prompt, what pictures it takes ([imgType], [checkFace]),
 * how long making takes ([waitTime], seconds), its sample graphs and the model the server makes it with.
 */
@Keep
@Serializable
data class I2VListItem(
    var id: Int = 0,
    var materialName: String = "",
    var thumbUrl: String = "",
    var prompt: String = "",
    var imgType: Int = 0,
    var checkFace: Int = 0,
    var waitTime: Int = 0,
    var vipStatusAlias: Int = 0,
    var i2VSamplesModel: String = "",
    var phToVodGraphDtos: List<I2VGraphDto> = emptyList(),
    var videoUrl: String = "",
) : java.io.Serializable {
    /** The style's name, as the material query, the making page and its reports name it. */
    val mtName4I2v get() = materialName
    val name get() = materialName
    val label get() = materialName
}

/** One sample graph of a style: its picture, its id and which kind of picture set it combines ([combinType]). */
@Keep
@Serializable
data class I2VGraphDto(
    var graphUrl: String = "",
    var graphId: String = "",
    var combinType: Int = 0,
) : java.io.Serializable
