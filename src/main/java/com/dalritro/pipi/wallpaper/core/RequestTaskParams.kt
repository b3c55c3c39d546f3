package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

/**
 * 申请任务参数
 */
@Keep
data class RequestTaskParams(
    // 运营活动ID
    var activityId: String,
    // 素材ID
    var materialId: String,
    // 二级模板ID，不可为空
    var innerMaterialId: String,
    // 任务类型
    var modelCode: String
)
