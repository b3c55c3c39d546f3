package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import unnamed.ParamsRequest
import unnamed.UrlUtils
import unnamed.wy2

/**
 * 双人换脸提交参数  BigData 接口版本
 */
@Keep
data class BigDataSubmitFusionReq constructor(
    val urlsList: List<String>,
    val bboxes: List<List<Int>>,
    val kpss: List<List<List<Double>>>,
    val materialId: String,
    val videoNo: String,
) : ParamsRequest(
    wy2.曓嚫曓嚫曓("") to mapOf(
        wy2.曓嚫曓嚫曓("") to wy2.曓嚫曓嚫曓(""),
        wy2.曓嚫曓嚫曓("") to wy2.曓嚫曓嚫曓(""),

        wy2.曓嚫曓嚫曓("") to Gson().toJson(
            mapOf(
                // 非空 URL 的位置，从 1 开始
                wy2.曓嚫曓嚫曓("") to collectNonEmptyPositions(urlsList),

                // 人脸参数
                wy2.曓嚫曓嚫曓("") to kpss,
                wy2.曓嚫曓嚫曓("") to bboxes,

                wy2.曓嚫曓嚫曓("") to listOf(
                    mapOf(
                        wy2.曓嚫曓嚫曓("") to videoNo,
                    )
                ),

                wy2.曓嚫曓嚫曓("") to urlsList.filter { UrlUtils.isValidUrl(it) },
            )
        ).toString(),

        wy2.曓嚫曓嚫曓("") to wy2.曓嚫曓嚫曓(""),

        wy2.曓嚫曓嚫曓("") to wy2.曓嚫曓嚫曓(""),
    ),
    wy2.曓嚫曓嚫曓("") to materialId,
) {

    companion object {
        /**
         * 一次性收集非空 URL 的位置（从 1 开始）
         */
        fun collectNonEmptyPositions(urlsList: List<String>): List<Int> {
            val positions = mutableListOf<Int>()
            for (index in urlsList.indices) {
                // 文件为空串就跳过
                if (urlsList[index].isEmpty()) continue
                positions.add(index + 1)
            }
            return positions
        }
    }
}
