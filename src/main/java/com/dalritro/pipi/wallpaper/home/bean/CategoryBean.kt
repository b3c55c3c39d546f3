/*
 * Serializable category record holding a code, name, model code and sort value, with a text form
 * built from decoded string pieces.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class CategoryBean : Serializable {
    var categoryCode: String? = ""
    var categoryName: String? = ""
    var modelCode: String? = ""
    var sort: Int? = 0

    /**
     * Each field is appended after a StringDecoder.decode result, a null field shows as the text
     * null, and the output always ends with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("") + categoryCode +
                StringDecoder.decode("") + categoryName + StringDecoder.decode("") +
                modelCode + StringDecoder.decode("") + sort + ")"
    }
}
