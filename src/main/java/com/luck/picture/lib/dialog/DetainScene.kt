package com.luck.picture.lib.dialog

/** What the user refused a permission for: the gallery or the camera. */
enum class DetainScene {
    IMAGE, CAMARE
}
