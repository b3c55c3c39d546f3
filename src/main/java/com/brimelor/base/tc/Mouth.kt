/*
 * Wraps one mouth-open AttributeItem.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class Mouth(
    val MouthOpen: AttributeItem //张嘴
) {
    override fun toString(): String {
        // Output is a decoded label, the item, then a closing parenthesis.
        return StringDecoder.decode("") + MouthOpen +
                ")"
    }
}
