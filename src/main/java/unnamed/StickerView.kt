package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** The image sticker page as its presenter tells it: the categories loaded (or failed) and the sticker picked. */
interface StickerView {
    fun onStickerSelected(category: CategoryBean, item: ImgStickerBean)

    fun showCategories(list: MutableList<CategoryBean>)

    fun onPositionChanged(position: Int)

    fun onCategoriesLoaded(list: List<CategoryBean>) = showCategories(list.toMutableList())

    fun showError() {}
}
