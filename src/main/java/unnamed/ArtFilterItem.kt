package unnamed

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity

/** One art filter of the list: its sample picture and name; [itemType] 0 is the list's placeholder entry. */
class ArtFilterItem(override val itemType: Int, @DrawableRes val imageRes: Int, val info: String) : MultiItemEntity
