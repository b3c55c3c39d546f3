package unnamed

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterResultBean

/**
 * One art filter of the list: its name, sample picture and server id, and the picture it made once applied;
 * [itemType] 0 is the list's "original" entry. Filters other than the original are for VIP users.
 */
class ArtFilterItem(
    val name: String,
    @DrawableRes val imageRes: Int,
    val filterId: Int,
    var result: ArtFilterResultBean?,
    override val itemType: Int
) : MultiItemEntity {
    val info: String get() = name
    val isLocked: Boolean get() = itemType != 0 && !AppStateManager.isVip()
    val isDownloaded: Boolean get() = result != null
}

/** A category tab of the art filters: its name and the tab's colour. */
data class ArtFilterTab(val name: String, val color: Int)

/** The art filter page as its presenter drives it. */
interface ArtFilterView {
    fun showTabs(list: List<ArtFilterTab>)
    fun showFilters(list: List<ArtFilterItem>)
    fun showResult(selection: com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterPresenter.FilterSelection)
}
