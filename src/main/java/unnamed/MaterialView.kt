package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean

/** A page of materials that [WallpaperRepository] fills: the list (a page at a time) and the banners. */
interface MaterialView : BaseView {
    fun execHomeItemList(materials: List<ExecutableItem>)

    fun execHomeBannerList(banners: List<HomeBannerBean>?)
}
