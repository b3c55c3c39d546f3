/*
 * One discount option: goods id, amounts and text, plus an integer id.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

@Keep
class VipRealBean {
    var actualGoodsId = ""
    var actualAmount = ""
    var discountAmount = ""
    var discountDoc = ""
    var discountId = 0
}
