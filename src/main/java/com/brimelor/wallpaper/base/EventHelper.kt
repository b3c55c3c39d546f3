package com.brimelor.wallpaper.base

import com.brimelor.wallpaper.base.bean.PageTag

/** Base of the parameter holders that pages fill for their event reports. */
open class EventHelper {
    /** The page the reported page was opened from. */
    var fromPage: PageTag? = null
}
