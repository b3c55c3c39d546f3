/*
 * Holds three eyebrow attributes of a face, namely density, curve and length, each as an
 * AttributeItem, in an immutable data class that @Keep protects from removal or renaming by code
 * shrinking.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * 眉毛。
 */
@Keep
data class Eyebrow(

    /**
     *  浓密程度
     */
    val EyebrowDensity: AttributeItem,

    /**
     *	弯曲程度
     */
    val EyebrowCurve: AttributeItem,

    /**
     *	眉毛长短
     */
    val EyebrowLength: AttributeItem
)
{
    /**
     * Writes a StringDecoder.decode result before each of the three items, in declaration order,
     * and ends the text with a closing parenthesis.
     */
    override fun toString(): String = StringDecoder.decode("") +
            "$EyebrowDensity" +
            StringDecoder.decode("") +
            "$EyebrowCurve" +
            StringDecoder.decode("") +
            "$EyebrowLength" +
            ")"
}
