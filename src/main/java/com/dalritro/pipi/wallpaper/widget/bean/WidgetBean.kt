/*
 * Serializable holder for one placed widget: its system id, which defaults to -1 when none is
 * given, plus its code, name, cover and preview images, grid size and text color. Every field is
 * mutable and starts empty or zero.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class WidgetBean(appWidgetId: Int = -1) : Serializable {
    /**
     * Widgetid
     */
    var appWidgetId = appWidgetId

    /**
     * 组件的code
     */
    var code: String? = ""

    /**
     * 组件的名称
     */
    var name: String? = ""

    /**
     * 组件的封面图
     */
    var coverUrl: String? = ""

    /**
     * 行数
     */
    var rowNum = 0

    /**
     * 列数
     */
    var colNum = 0

    /**
     * 预览图
     */
    var previewUrl: String? = ""


    var textColor: String? = ""


    override fun toString(): String {
        // Joins a decoded label before each of seven fields, from appWidgetId through previewUrl,
        // and ends with a closing parenthesis.
        return StringDecoder.decode("") + appWidgetId +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + coverUrl +
                StringDecoder.decode("") + rowNum +
                StringDecoder.decode("") + colNum +
                StringDecoder.decode("") + previewUrl +
                ")"
    }
}
