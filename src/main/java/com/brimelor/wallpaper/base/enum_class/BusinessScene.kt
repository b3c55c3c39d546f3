package com.brimelor.wallpaper.base.enum_class

/** Where a making flow started: from the app's lists, or from the first-make guide. */
enum class BusinessScene {
    COMMON,
    FIRST_MAKE_GUIDE
}
