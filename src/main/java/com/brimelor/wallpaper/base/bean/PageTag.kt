/*
 * Serializable page label with a mutable info, description and extra value.
 */
package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PageTag(
    var info: String
) : Serializable
{
    var des = ""
    // Starts as the Int 0 but accepts a value of any type.
    var ext: Any = 0
}
