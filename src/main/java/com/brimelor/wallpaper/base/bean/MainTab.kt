package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep

/** One main tab of the tab list the server sends ([MainTabBean]). */
@Keep
class MainTab
