/*
 * Holds a face box position and size plus nested key point lists; every property is mutable with a
 * default, so an empty instance can be filled later.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * 人脸信息
 */
@Keep
data class FaceInfo(
    var X: Int = 0, //人脸框 X 坐标
    var Y: Int = 0, //人脸框 Y 坐标
    var Width: Int = 0, //人脸框宽度
    var Height: Int = 0, //人脸框高度
    var keyPoints: List<List<Double>> = emptyList(),
) {
    /**
     * Replaces only the generated string; equals, hashCode and copy still use all five properties.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + X +
                StringDecoder.decode("") + Y +
                StringDecoder.decode("") + Width +
                StringDecoder.decode("") + Height +
                StringDecoder.decode("") + keyPoints +
                ")"
    }
}
