package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean

/** A category's list of image stickers: it shows each page loaded. */
interface ImgStickerListView {
    fun showData(list: ArrayList<ImgStickerBean>)

    fun onPositionChanged(position: Int)
}
