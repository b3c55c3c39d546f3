package com.pridario.show.mixvideo.bean

/** The mix video module's beans are the app's own: a category, a material and an image sticker material's layer. */
typealias CategoryBean = com.dalritro.pipi.wallpaper.home.bean.CategoryBean
typealias MaterialBean = com.dalritro.pipi.wallpaper.home.bean.MaterialBean
typealias ImgStickerLayout = com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout
