/*
 * Pairs the style and color AttributeItem values for a hat.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class Hat(
    val Style: AttributeItem, //款型
    val Color: AttributeItem //颜色
) {
    override fun toString(): String {
        // Style prints before Color, then a closing parenthesis.
        return StringDecoder.decode("") + Style +
                StringDecoder.decode("") + Color +
                ")"
    }
}
