/*
 * Describes one cartoon style in the picker list, with its icon, its type and the result it
 * produced. Type 0 marks the default style, and the constructor default of 1 makes a style
 * non-default. A style counts as unlocked only while a result is attached.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import androidx.annotation.Keep

import com.brimelor.base.bean.BaseBean

import unnamed.ExecutableItem
import unnamed.StringDecoder

@Keep
data class CartoonChangeBean(
    var icon: Int,
    override val itemType: Int = 1,
    var result: CartoonResultBean? = null // 解锁后执行结果
) : BaseBean(), ExecutableItem {


    //是否是默认的
    fun isDefault(): Boolean = itemType == 0

    /**
     * Setting result back to null makes the item count as locked again.
     */
    fun isUnlock(): Boolean = result != null

    override val execId: String get() = ""

    /**
     * Every item reports the same feature code 2 through ExecutableItem, whatever its icon or
     * type.
     */
    override val execVipFeatures: Int get() = 2

    override fun toString(): String {
        return StringDecoder.decode("") + icon + StringDecoder.decode("") +
                itemType + StringDecoder.decode("") + result + ")"
    }

}
