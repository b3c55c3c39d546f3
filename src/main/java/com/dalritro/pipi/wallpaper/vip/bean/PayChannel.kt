package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A way a product can be paid; [channelCode] is a pay type's code (1 WeChat, 2 Alipay). */
@Keep
class PayChannel(var channelCode: Int = 0) : Serializable
