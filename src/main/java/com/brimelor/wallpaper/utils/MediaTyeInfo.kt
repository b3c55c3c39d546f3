package com.brimelor.wallpaper.utils

/** What kind of media is being saved. */
enum class MediaTyeInfo { IMAGE, VIDEO }
