/*
 * Builds the parameters for submitting a two-person face fusion job and hands them to the
 * RequestParams superclass as two keyed pairs. The first pair holds a map, and one of its entries
 * is a Gson JSON string. That JSON holds the 1-based positions of non-empty URLs, the keypoints
 * and boxes, the video number wrapped in a one-element list, and only the URLs that URLUtil
 * accepts as valid. The second pair holds materialId.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import unnamed.RequestParams
import android.webkit.URLUtil
import unnamed.StringDecoder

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
) : RequestParams(
    StringDecoder.decode("") to mapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),

        StringDecoder.decode("") to Gson().toJson(
            mapOf(
                // 非空 URL 的位置，从 1 开始
                StringDecoder.decode("") to collectNonEmptyPositions(urlsList),

                // 人脸参数
                StringDecoder.decode("") to kpss,
                StringDecoder.decode("") to bboxes,

                StringDecoder.decode("") to listOf(
                    mapOf(
                        StringDecoder.decode("") to videoNo,
                    )
                ),

                StringDecoder.decode("") to urlsList.filter { URLUtil.isValidUrl(it) },
            )
        ).toString(),

        StringDecoder.decode("") to StringDecoder.decode(""),

        StringDecoder.decode("") to StringDecoder.decode(""),
    ),
    StringDecoder.decode("") to materialId,
) {

    // The superclass arguments are evaluated before the instance exists, so this helper must be
    // reachable without one.
    companion object {
        /**
         * 一次性收集非空 URL 的位置（从 1 开始）
         */
        fun collectNonEmptyPositions(urlsList: List<String>): List<Int> {
            val positions = mutableListOf<Int>()
            // For example, ["a", "", "b"] gives [1, 3], and an empty list gives an empty result.
            for (index in urlsList.indices) {
                // 文件为空串就跳过
                if (urlsList[index].isEmpty()) continue
                // Positions count from the whole list, so a skipped empty entry still shifts the
                // numbers that follow it.
                positions.add(index + 1)
            }
            return positions
        }
    }
}
