/*
 * Carries a category code and an optional model code that defaults to null. toString prints a null
 * model code as "null".
 */
package com.brimelor.base.message

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class SelectHomeListCategoryMessage(
    val modelCode: String? = null,
    val categoryCode: String
) {
    override fun toString(): String {
        return "${StringDecoder.decode("")}$modelCode${StringDecoder.decode("")}$categoryCode)"
    }
}
