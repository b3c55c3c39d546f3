/*
 * Groups one category's name and code with its materials; the list stays null until assigned,
 * while the name and code start empty.
 */
package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

@Keep
class MaterialWidgetBean {
    /**
     * 分组下的素材
     */
    var materialList: MutableList<MaterialBean>? = null

    /**
     * 分组名
     */
    var categoryName = ""

    /**
     * 分组code
     */
    var categoryCode = ""
}
