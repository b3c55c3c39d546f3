/*
 * Carries one DeviceUserInfo as a message; toString joins a decoded prefix, the info and ')'.
 */
package com.brimelor.base.message

import androidx.annotation.Keep
import com.brimelor.base.bean.DeviceUserInfo
import unnamed.StringDecoder

@Keep
data class DevicesLoginMessage(var deviceInfo: DeviceUserInfo) {
    override fun toString(): String {
        return "${StringDecoder.decode("")}$deviceInfo)"
    }
}
