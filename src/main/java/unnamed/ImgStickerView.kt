package unnamed

/** The image sticker page ([StickerView] under the page's name for it). */
interface ImgStickerView : StickerView
