/*
 * Serializable push payload whose fields all start as empty strings, an empty list or zero, so a
 * partly filled instance has no null fields. @Keep stops shrinkers from removing or renaming it.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

/**
 * 极光自定义参数、自定义弹窗数据实体
 */
@Keep
open class JpushCustomBean : Serializable {
    var messageId = ""
    var backgroundImage = ""
    var backgroundColor = ""
    var copywritingId = ""
    var imageArrList: ArrayList<String> = ArrayList()
    var targetPage = 0

    /**
     * Builds the text from a decoded label before each field, with a closing parenthesis after
     * targetPage.
     */
    override fun toString(): String {
        return "${StringDecoder.decode("")}$messageId" +
                "${StringDecoder.decode("")}$backgroundImage" +
                "${StringDecoder.decode("")}$backgroundColor" +
                "${StringDecoder.decode("")}$copywritingId" +
                "${StringDecoder.decode("")}$imageArrList" +
                "${StringDecoder.decode("")}$targetPage)"
    }
}
