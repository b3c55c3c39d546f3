/*
 * Holds a response envelope: code, message, success flag, and a nullable raw Gson JsonElement
 * payload that is parsed later.
 */
package com.brimelor.wallpaper.networkv2

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class NiceBasicResp(
        /**
         * 错误码
         */
        val code: Int,
        /**
         * 实际数据
         */
        val data: JsonElement?,
        /**
         * 错误码解释
         */
        val msg: String,
        /**
         * 请求是否成功
         */
        val success: Boolean
)
