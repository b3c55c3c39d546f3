/*
 * Pairs a face rectangle with that face's attributes, and either of the two may be null.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class FaceDetailInfo(

    /**
     * 人脸矩形。
     */
    val FaceRect: FaceRect?,

    /**
     * 人脸属性。
     */
    val FaceDetailAttributesInfo: FaceDetailAttributesInfo?
) {
    /**
     * The string template prints a null property as the text null, so an absent rectangle or
     * attribute set still yields output.
     */
    override fun toString(): String = StringDecoder.decode("") +
            "$FaceRect" +
            StringDecoder.decode("") +
            "$FaceDetailAttributesInfo" +
            ")"
}
