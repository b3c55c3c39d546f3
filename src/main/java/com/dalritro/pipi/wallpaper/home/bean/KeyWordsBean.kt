/*
 * Java-serializable keyword record: integer id plus text, kept from shrinking.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class KeyWordsBean : Serializable {
    var id = 0
    var wd = ""
}
