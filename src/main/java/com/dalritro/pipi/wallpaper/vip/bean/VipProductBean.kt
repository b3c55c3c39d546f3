/*
 * Mutable product entry carrying display text, discount options, pay channels and flags, most
 * starting empty, zero or false.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.ExecutableItem

@Keep
class VipProductBean(var type: Int = 0) : ExecutableItem {

    /**
     * Reads type on each access, so reassigning type later also changes the reported item type;
     * type defaults to zero.
     */
    override val itemType: Int
        get() = type

    var checkStatus: Boolean = false
    var discountAmount: DiscountBean? = null
    var discountList: ArrayList<VipRealBean>? = null
    var freeDay: Int = 0
    var isPay4Second: Boolean = false
    var payChannel: ArrayList<PayChannel>? = null
    var signType: Int = 0
    var commodityProperty: String? = ""
    var showDoc: String? = ""
    var showGoodsName: String? = ""
    var showAmount: String? = ""
    var showGoodsId = ""
    var showDayAmount: String? = ""
    var showDayAmountStr: String? = ""
    var originAmountDoc: String? = ""
    var originAmount: String? = ""
    var goodsExtDoc: String? = ""
    /**
     * Starts at one, unlike the other integer fields, which start at zero.
     */
    var freeDayType: Int = 1
    var commodityAttention: String? = ""
    var supperGood: Boolean = false

}
