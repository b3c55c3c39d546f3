package com.brimelor.wallpaper.base.enum_class

/** The app's functions, as pages and reports name them; [code] counts uses per function. */
enum class FunctionScene(val code: Int) {
    UNKNOWN(0),
    VIDEO_FACE_CHANGE(1),
    IMG_FACE_CHANGE(2),
    DUAL_FACE_IMG(3),
    PORTRAIT_DRIVER(4),
    IMG_TO_VIDEO(5),
    HAIR_CHANGE(6),
    LAST_NAME_AVATAR(7),
    SUBJECT_LIST(8),
    MIX_VIDEO_IMG(9),
    IMG_STICKER(10),
    AGE_CHANGE_YOUNG(11),
    AGE_CHANGE_OLD(12),
    VIP_MAKE_FREE_TRIAL(13),
    VIDEO_FACE_CHANGE_FIRST_MAKE(14);

    /** The function's name in logs. */
    val des: String get() = name
}
