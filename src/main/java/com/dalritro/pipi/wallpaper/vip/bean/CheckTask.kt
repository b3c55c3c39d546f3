package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

import com.talratra.guang.base.services.function.FunctionInnerBuy

import unnamed.VipPurchaseHelper

/**
 *  待校验的订单
 * */
@Keep
data class CheckTask(
    val payTask: VipPurchaseHelper,
    val orderResult: FunctionInnerBuy.PayResult
)
