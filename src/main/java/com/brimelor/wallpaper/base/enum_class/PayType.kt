package com.brimelor.wallpaper.base.enum_class

import unnamed.StringDecoder

/** How the user pays: [code] is the channel code the server and the SDK's pay service use, [des] its report name. */
enum class PayType(val code: Int, val des: String) {
    NONE(0, ""),
    WX(1, StringDecoder.decode("")),
    ALI(2, StringDecoder.decode(""))
}
