/*
 * Serializable data holding one tab's settings: two icon strings, a name, a redirect URL, a remark
 * and an integer type code.
 */
package com.dalritro.pipi.wallpaper.main

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TabConfigBean(
    var afterTabIcon: String = "",
    var beforeTabIcon: String = "",
    var name: String = "",
    var redirectUrl: String = "",
    var remark: String = "",
    var type: Int = 0
) {
    /**
     * The type field holds one of these codes, so a tab built with defaults counts as a video tab
     * (0).
     */
    companion object {
        //视频
        const val TYPE_VIDEO_SHOW = 0

        //图片
        const val TYPE_PICTURE_SHOW = 1

        //理发
        const val TYPE_HAIRCUT_DESIGN = 2

        //我的
        const val TYPE_MINE = 3
    }
}
