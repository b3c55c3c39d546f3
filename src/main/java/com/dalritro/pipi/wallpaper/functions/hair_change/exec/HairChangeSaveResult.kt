package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import androidx.annotation.Keep

/**
 *  换发型保存结果
 */
@Keep
sealed class HairChangeSaveResult {
    /**
     * 保存成功
     *
     * @property resultUrl 结果地址
     */
    data class Success(val resultUrl: String) : HairChangeSaveResult()

    /**
     * 保存失败
     *
     * @property failMsg 失败提醒
     */
    data class Failure(val failMsg: String) : HairChangeSaveResult()
}
