/*
 * Describes one hair-change level with its lock, free and VIP flags and an optional generated
 * result, exposing them through the BaseBean properties.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.bean

import androidx.annotation.Keep

import com.brimelor.base.bean.BaseBean

import unnamed.StringDecoder

@Keep
data class HairChangeBean (
    val level:Int,
    var isUnlock: Boolean = false,
    val vipStatus:Int = 0,
    var hairResultBean:HairResultBean? = null,
    var isFree:Boolean = false

) : BaseBean(){
    override val execVipFeatures: Int
        get() = vipStatus

    override val execId: String
        get() = ""

    /**
     * Only levels 1, 2 and 3 get a decoded name; any other level falls to the else branch.
     */
    override val extName: String
        get() = when(level){
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> ""
        }
}
