/*
 * Holds an immutable face box.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * Constructor order is Height, Width, X, Y, unlike FaceInfo, so positional calls must follow this
 * order.
 */
@Keep
data class FaceRect(
    val Height: Int,
    val Width: Int,
    val X: Int,
    val Y: Int
){
    override fun toString(): String {
        return StringDecoder.decode("") + Height +
                StringDecoder.decode("") + Width +
                StringDecoder.decode("") + X +
                StringDecoder.decode("") + Y +
                ")"
    }
}
