/*
 * Groups landing elements under a code, name and image; elementTotal is stored on its own and is
 * not computed from elements.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LandingElementGroupBean : Serializable {

    var groupCode: String? = null
    var groupName: String? = null
    var imgUrl: String? = null
    var elementTotal: Int = 0
    var elements: ArrayList<LandingElementBean> = arrayListOf()
}
