package com.dalritro.pipi.wallpaper.launcher.usermaterial

import androidx.annotation.Keep

/** The user's own material as the server answers it; its name is kept as the user's token. */
@Keep
data class UserMaterialBean(var materialName: String? = null)
