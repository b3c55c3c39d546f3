/*
 * Holds the four eye attributes of a face result, each an AttributeItem; toString writes them in
 * field order, each after a decoded label, and ends with a closing parenthesis.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * 眼睛。
 */
@Keep
data class Eye(
    val Glass: AttributeItem,      //是否戴眼镜
    val EyeOpen: AttributeItem,    //是否睁眼
    val EyelidType: AttributeItem, //是否双眼皮
    val EyeSize: AttributeItem     //眼睛大小
) {
    override fun toString(): String = StringDecoder.decode("") +
            "$Glass" +
            StringDecoder.decode("") +
            "$EyeOpen" +
            StringDecoder.decode("") +
            "$EyelidType" +
            StringDecoder.decode("") +
            "$EyeSize" +
            ")"
}
