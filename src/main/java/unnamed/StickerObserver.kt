package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** Hears each page of stickers loaded for a category. */
interface StickerObserver {
    fun onStickersLoaded(category: CategoryBean, stickers: ArrayList<ImgStickerBean>)
}
