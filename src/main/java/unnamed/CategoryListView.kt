/*
 * Contract for a view that receives the loaded category list.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

interface CategoryListView : BaseView {
    fun showCategories(categories: ArrayList<CategoryBean>)
}
