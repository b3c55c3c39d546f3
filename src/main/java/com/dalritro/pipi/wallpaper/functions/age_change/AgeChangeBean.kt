/*
 * Holds one age-change list entry: icon, age and description, the task result once it arrives, and
 * unlock state.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import unnamed.ExecutableItem

//年龄变换 item
@Keep
data class AgeChangeBean(
    var icon: Int,
    var age: Int,
    var des: String,
    override val itemType: Int = 1,
    var ageChangeTaskBean: AgeChangeTaskBean? = null,
    var isUnlock: Boolean = false,
    val vipStatus: Int = 0
): BaseBean(),
    ExecutableItem {

    /**
     * vipStatus is exposed as the VIP feature flag, and execId is always empty.
     */
    override val execVipFeatures: Int
        get() = vipStatus

    override val execId: String
        get() = ""
}
