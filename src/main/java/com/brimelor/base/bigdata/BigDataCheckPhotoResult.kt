/*
 * Parses a JSON response into an ok flag, a list of reason strings and detections, building each
 * detection from the same index of two parallel arrays. Missing fields fall back to false or empty
 * lists. Any exception during parsing gives a not-ok result with one fixed reason and no
 * detections.
 */
package com.brimelor.base.bigdata

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.StringDecoder

@Keep
data class BigDataCheckPhotoResult(
    val isOk: Boolean,
    val reason: List<String>,
    val detections: List<Detection>
) {
    @Keep
    data class Detection(
        val location: List<Double>,
        val keypoints: List<List<Double>>
    )

    companion object {
        /**
         * 从JSON字符串解析 CheckPhotoResult
         */
        fun fromJson(json: String): BigDataCheckPhotoResult = try {
            val jsonObj = JSONObject(json)

            // 解析 isOk
            val isOk = jsonObj.optBoolean(StringDecoder.decode(""), false)

            // 解析 reason
            val reasonArray = jsonObj.optJSONArray(StringDecoder.decode(""))
            val reason = if (reasonArray != null) {
                (0 until reasonArray.length()).map { reasonArray.optString(it) }
            } else {
                emptyList()
            }

            // 解析 detections
            val locationArray = jsonObj.optJSONArray(StringDecoder.decode(""))
            val keypointsArray = jsonObj.optJSONArray(StringDecoder.decode(""))

            val detections = mutableListOf<Detection>()

            // If either array is absent, detections stays empty even when the other array is
            // present.
            if (locationArray != null && keypointsArray != null) {
                // Only the common prefix is paired: with 3 location entries and 2 keypoint
                // entries, 2 detections are built and the extra location is dropped.
                val size = minOf(locationArray.length(), keypointsArray.length())
                for (i in 0 until size) {
                    val locJsonArray = locationArray.optJSONArray(i)
                    // An entry that is not an array gives an empty location instead of skipping
                    // the detection, so each detection stays matched to its index.
                    val loc = if (locJsonArray != null) {
                        (0 until locJsonArray.length()).map { locJsonArray.optDouble(it) }
                    } else {
                        emptyList()
                    }

                    val kpJsonArray = keypointsArray.optJSONArray(i)
                    val kp = if (kpJsonArray != null) {
                        (0 until kpJsonArray.length()).map { idx ->
                            val innerArray = kpJsonArray.optJSONArray(idx)
                            if (innerArray != null) {
                                // Each keypoint keeps only its first two numbers, and optDouble
                                // yields NaN for a missing or non-numeric value, so [5] becomes
                                // [5.0, NaN].
                                listOf(innerArray.optDouble(0), innerArray.optDouble(1))
                            } else {
                                emptyList()
                            }
                        }
                    } else {
                        emptyList()
                    }

                    detections.add(Detection(loc, kp))
                }
            }

            BigDataCheckPhotoResult(isOk, reason, detections)

        } catch (e: Exception) {
            // 解析失败，返回默认值
            BigDataCheckPhotoResult(
                isOk = false,
                reason = listOf(StringDecoder.decode("")),
                detections = emptyList()
            )
        }
    }
}
