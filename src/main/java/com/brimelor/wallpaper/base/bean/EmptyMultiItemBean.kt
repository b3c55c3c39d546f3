/*
 * Multi-type list item that carries only its view type; @Keep protects it from R8 shrinking.
 */
package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep
import unnamed.ExecutableItem

@Keep
data class EmptyMultiItemBean(override val itemType: Int) : ExecutableItem
