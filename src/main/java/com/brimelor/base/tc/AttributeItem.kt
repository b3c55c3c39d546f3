/*
 * Pairs an integer attribute type with its probability; toString joins decoded labels, both values
 * and ')'.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AttributeItem (
    val Type: Int,
    val Probability: Float
) {
    override fun toString(): String {
        return "${StringDecoder.decode("")}$Type${StringDecoder.decode("")}$Probability)"
    }
}
