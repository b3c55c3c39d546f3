/*
 * Gson fills resultUrl from the cartoon response, and @Keep stops shrinking from renaming it.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import androidx.annotation.Keep

@Keep
data class CartoonResultBean(
    var resultUrl: String = ""
)
