/*
 * Holds the outcome of one hair-change generation, with mutable string fields that default so it
 * can be filled in field by field.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.bean

import androidx.annotation.Keep

@Keep
data class HairResultBean (

    /**
     * 行为id
     */
    var activityId: String = "",

    var materialId:String = "",

    /**
     * 结果地址
     */
    var resultUrl: String = "",

    /**
     * 视频编号
     */
    var videoNo: String = "",

    var name: String = ""
)
