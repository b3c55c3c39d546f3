/*
 * Pairs an integer type with an optional WallPaperBean.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class HomeItemBean {
    var type = 0
    var data: WallPaperBean? = null
    /**
     * Joins decoded text pieces with type and data, closing with a parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + data + ")"
    }
}
