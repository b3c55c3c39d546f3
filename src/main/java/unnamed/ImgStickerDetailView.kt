package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** A category's sticker list on the image sticker page: it shows the stickers loaded for its category. */
interface ImgStickerDetailView : StickerObserver {
    fun showData(bean: CategoryBean, list: ArrayList<ImgStickerBean>)

    fun onPositionChanged(position: Int)

    fun onCategorySet(bean: CategoryBean)

    override fun onStickersLoaded(category: CategoryBean, stickers: ArrayList<ImgStickerBean>) = showData(category, stickers)
}
