package com.dalritro.pipi.wallpaper.mine.bean

import androidx.annotation.Keep
import com.luck.picture.lib.entity.LocalMedia

/** A picture of the user's saved faces, and whether it is the one selected. */
@Keep
data class MinePictureBeanWrapper(
    val media: LocalMedia,
    var isSelected: Boolean = false
)
