package unnamed

/** The materials a preview opens with (the category, its materials and the chosen one's place): the detail page's list. */
typealias PreviewParams = com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
