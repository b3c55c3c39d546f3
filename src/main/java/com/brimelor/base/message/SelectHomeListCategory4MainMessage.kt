/*
 * Carries one category code; toString frames it with a decoded prefix and a trailing ')'.
 */
package com.brimelor.base.message

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class SelectHomeListCategory4MainMessage(var categoryCode: String) {
    override fun toString(): String {
        return "${StringDecoder.decode("")}$categoryCode)"
    }
}
