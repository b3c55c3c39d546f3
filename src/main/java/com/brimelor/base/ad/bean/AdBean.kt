package com.brimelor.base.ad.bean

import androidx.annotation.Keep

/** The server's ad switch: [adOpenState] 1 shows ads, 0 turns them off. */
@Keep
class AdBean {
    var adOpenState: Int? = null
}
