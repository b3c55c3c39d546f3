package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * 校验订单
 * */
@Keep
data class CheckOrderBean(
    val singNo: String,
    val checkStatus: Boolean
)
