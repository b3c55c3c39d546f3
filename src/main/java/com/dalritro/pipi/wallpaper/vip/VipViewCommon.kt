package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.RawRes
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.base.bean.BaseBean

/** What the VIP pages share: where a VIP offer was opened from, and what state its page shows. */
object VipViewCommon {

    /** Where the VIP offer was opened from. */
    enum class GrantScene { UNKNOWN, FIRST_LAUNCH, OTHER_LAUNCH, HOME_ENTRY, MINE_ENTRY, FUNCTION_UNLOCK, PORTRAIT_DRIVER_ENTRY }

    enum class ViewState { COMMON, GRANT_SUCCESS }

    /** An offer's arguments: its scene, the function and material it unlocks, and the video behind it. */
    class Params(
        val grantScene: GrantScene = GrantScene.UNKNOWN,
        val functionScene: FunctionScene? = null,
        val bean: BaseBean? = null,
        @RawRes val bgVideoResId: Int = 0,
    )
}
