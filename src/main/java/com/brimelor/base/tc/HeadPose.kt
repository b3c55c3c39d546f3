/*
 * Holds head rotation as whole-number pitch, yaw and roll angles, so fractional angles cannot be
 * stored.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class HeadPose(
    val Pitch: Int, //抬头的角度
    val Yaw: Int, //摇头的角度
    val Roll: Int, //扭头的角度
) {
    override fun toString(): String {
        // Angles print in declaration order, each after a decoded label.
        return StringDecoder.decode("") + Pitch +
                StringDecoder.decode("") + Yaw +
                StringDecoder.decode("") + Roll +
                ")"
    }
}
