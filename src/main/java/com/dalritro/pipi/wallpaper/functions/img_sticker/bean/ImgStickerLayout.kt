package com.dalritro.pipi.wallpaper.functions.img_sticker.bean

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.io.Serializable

/**
 * One layer of an image sticker material: its place in the stack ([index]), what kind of layer it is ([type]) and
 * the picture at [url]; [bitmap] holds the picture once it is loaded (never sent).
 */
@Keep
data class ImgStickerLayout(
    var index: Int = 0,
    var type: Int = 0,
    var url: String = "",
    @Transient var bitmap: Bitmap? = null,
) : Serializable
