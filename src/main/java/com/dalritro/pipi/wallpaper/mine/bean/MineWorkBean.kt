/*
 * Describes one work item and exposes it as ExecInfo, keyed by its material id.
 */
package com.dalritro.pipi.wallpaper.mine.bean

import androidx.annotation.Keep
import unnamed.ExecInfo

@Keep
class MineWorkBean(
    val id: Int? = 0,
    val materialId: String? = "",
    val modelCode: String? = "",
    val thumbUrl: String? = "",
    val worksUrl: String? = "",
) : ExecInfo {

    /**
     * A null materialId yields an empty id rather than null.
     */
    override val execId: String get() {
        return materialId ?: ""
    }

    override val execVipFeatures: Int get() {
        return 0
    }
}
