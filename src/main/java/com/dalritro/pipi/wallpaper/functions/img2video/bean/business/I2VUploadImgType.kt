package com.dalritro.pipi.wallpaper.functions.img2video.bean.business

/** How many pictures an image-to-video style takes ([type] is the style's `imgType`). */
enum class I2VUploadImgType(val type: Int) {
    ONE(0),
    TWO(1),
    GROUP(2)
}
