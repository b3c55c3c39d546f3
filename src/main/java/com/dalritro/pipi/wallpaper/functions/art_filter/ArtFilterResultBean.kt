/*
 * Holds the result URL of an art filter, empty by default, and prints it in toString.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class ArtFilterResultBean(
    val resultUrl: String = ""
) {
    override fun toString(): String {
        return StringDecoder.decode("") + resultUrl + ")"
    }
}
