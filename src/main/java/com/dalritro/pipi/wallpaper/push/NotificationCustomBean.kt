/*
 * Adds layout, content, class-name and extra fields for custom notifications to the push bean.
 * getTargetPage turns targetPage into a PageTag, treating 1 apart from every other value.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import com.brimelor.wallpaper.base.bean.PageTag

@Keep
class NotificationCustomBean : JpushCustomBean() {
    var layoutType = 0
    var copywritingContent = ""
    var className = ""
    var extra = ""


    fun getTargetPage(): PageTag {
        return when (targetPage) {
            1 -> PageTag("")
            else -> PageTag("")
        }
    }
}
