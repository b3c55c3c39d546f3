/*
 * Holds remaining and total make counts, and exposes the total and the used count.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

@Serializable
data class I2VUserMakeTimesResp(
    var remainNum: Int = 0,
    var totalNum: Int = 0,
) {
    val videoMakeTimes get() = totalNum
    /**
     * E.g. totalNum 10 and remainNum 3 give 7 used.
     */
    val videoMadeTimes get() = totalNum - remainNum
}
