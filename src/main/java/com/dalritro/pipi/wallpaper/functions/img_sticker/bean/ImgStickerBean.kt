package com.dalritro.pipi.wallpaper.functions.img_sticker.bean

import androidx.annotation.Keep
import java.io.Serializable

/** An image sticker material of a category, as the list shows it. */
@Keep
data class ImgStickerBean(
    var materialId: String? = null,
    var categoryCode: String? = null,
    var thumbUrl: String? = null,
) : Serializable
