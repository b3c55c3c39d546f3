package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One image group of a [GravityBean], as the server sends it; nothing reads its fields yet. */
@Keep
class GravityGroup : Serializable
