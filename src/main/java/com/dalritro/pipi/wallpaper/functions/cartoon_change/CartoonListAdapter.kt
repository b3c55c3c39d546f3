/*
 * Binds the cartoon entries to a list with one layout per item type. It sets the icon only for
 * type-1 rows and marks the row whose position equals selectedPosition.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class CartoonListAdapter : BaseMultiItemQuickAdapter<CartoonChangeBean, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_cartoon_list_adapter_0)
        addItemType(1, R.layout.item_cartoon_list_adapter)
    }

    /**
     * Read only during binding, so after changing it the affected rows must be rebound before the
     * mark moves.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: CartoonChangeBean) {

        val index = holder.layoutPosition

        if (item.itemType == 1) {
            holder.itemView.findViewById<ImageView>(R.id.imgPhoto).setImageResource(item.icon)
        }

        if (index == selectedPosition) {
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
        }

    }
}
