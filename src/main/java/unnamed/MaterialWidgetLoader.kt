/*
 * Hands the quick-entry widget one category and its materials, fetched through two chained
 * [WallpaperRepository] requests: the categories first, then the chosen category's materials. The
 * chosen index and the last built bean live on this shared object across calls, so a repeated call
 * either hands out the kept bean again or asks the network and may advance the category.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean

/**
 * The category that the quick-entry widget shows, with its first materials, through [WallpaperRepository]. [load]
 * with canScan moves on to the next category; without it, the one loaded last is handed out again.
 */
object MaterialWidgetLoader {
    /**
     * Starts at -1 so that the first category list to arrive moves it to index 0.
     */
    private var categoryIndex = -1
    private var loaded: MaterialWidgetBean? = null

    fun load(canScan: Boolean, onLoaded: (MaterialWidgetBean) -> Unit) {
        val last = loaded
        if (!canScan && last != null) {
            onLoaded(last)
            return
        }
        WallpaperRepository(object : CategoryListView {
            override fun showCategories(categories: ArrayList<CategoryBean>) {
                // An empty category list ends the load here, and onLoaded is then never called.
                if (categories.isEmpty()) return
                if (canScan || categoryIndex < 0) categoryIndex++
                loadMaterials(categories[categoryIndex % categories.size], onLoaded)
            }
        }).loadCategories(ErrorMessages.ErrorListener.instance.getVideoFaceChangeCode())
    }

    private fun loadMaterials(category: CategoryBean, onLoaded: (MaterialWidgetBean) -> Unit) {
        WallpaperRepository(object : MaterialView {
            override fun execHomeItemList(materials: List<ExecutableItem>) {
                val bean = MaterialWidgetBean().also {
                    it.categoryName = category.categoryName ?: ""
                    it.categoryCode = category.categoryCode ?: ""
                    it.materialList = materials.filterIsInstance<MaterialBean>().toMutableList()
                }
                loaded = bean
                onLoaded(bean)
            }

            override fun execHomeBannerList(banners: List<HomeBannerBean>?) {}
        }).loadMaterialsByCategory(category, 1, 2)
    }
}
