package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep

/** The author of a wallpaper, as the server sends it. */
@Keep
class AuthorBean(
    var id: Long = 0,
    var name: String? = null,
    var photo: String? = null,
) {
    override fun toString() = "AuthorBean(id=$id, name=$name, photo=$photo)"
}
