package com.brimelor.base.my_enum

/** The user's gender, picked on the guide pages; [code] is what is saved and reported. */
enum class GenderEnum(val code: Int) {
    UNKNOWN(0),
    BOY(1),
    GIRL(2)
}
