/*
 * Holds an optional tab list plus two flags that both default to true.
 */
package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class MainTabBean {
    var tabList: ArrayList<MainTab>? = null
    var naturalStatus = true
    var controlAppStyle = true
    /**
     * Output is StringDecoder text, then tabList (printed as null when unset), then a closing
     * parenthesis.
     */
    override fun toString() = StringDecoder.decode("") + tabList + ")"
}
