package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 用于跳转APP
 */
@Keep
@Serializable
data class RedirectInfo(
    /**
     * 类别id
     */
    var categoryCode: String,
    /**
     * 壁纸id
     */
    var materialId: String,
    /**
     * 模型code
     */
    var modelCode: String,
    /**
     * 专题详情id
     */
    var specialType: String,
    /**
     * 需要跳转的详情地址
     */
    var detailUrl: String?,
    /**
     * 跳转类型
     */
    var tapType: Int,
    /**
     * 路由ID
     */
    var tapId: String,
)
