/*
 * Bundles a category with its materials and a position index.
 */
package com.dalritro.pipi.wallpaper.home.bean

import java.io.Serializable

data class MaterialListBean(
    val category: CategoryBean,
    val dataList: ArrayList<MaterialBean>,
    val pos: Int
) : Serializable
