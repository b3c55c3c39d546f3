/*
 * Serializable holder for one image's index, width and height strings, and two separate URL
 * fields.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BigImageBean : Serializable {
    var index: Int = 0
    var width: String? = ""
    var height: String? = ""
    var img_url: String? = ""

    /**
     * 网络地址
     */
    var imgUrl: String = ""

}
