package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean
import org.json.JSONObject

/**
 * The category that the quick-entry widget shows, with its first materials, from the app's server. [load] with
 * canScan moves on to the next category; without it, the one loaded last is handed out again.
 */
object MaterialWidgetLoader {
    private var categoryIndex = -1
    private var loaded: MaterialWidgetBean? = null

    fun load(canScan: Boolean, onLoaded: (MaterialWidgetBean) -> Unit) {
        val last = loaded
        if (!canScan && last != null) {
            onLoaded(last)
            return
        }
        val body = JSONObject().put(StringDecoder.decode(""), ErrorMessages.ErrorListener.instance.getVideoFaceChangeCode())
        WallpaperApi.fetchCategories(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val categories: List<CategoryBean> = GsonUtils.fromJson(
                    response?.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java)
                ) ?: return
                if (categories.isEmpty()) return
                if (canScan || categoryIndex < 0) categoryIndex++
                loadMaterials(categories[categoryIndex % categories.size], onLoaded)
            }

            override fun onFailure(response: JSONObject?) {}
        })
    }

    private fun loadMaterials(category: CategoryBean, onLoaded: (MaterialWidgetBean) -> Unit) {
        val body = JSONObject().also {
            it.put(StringDecoder.decode(""), category.modelCode ?: "")
            it.put(StringDecoder.decode(""), category.categoryCode ?: "")
            it.put(StringDecoder.decode(""), 1)
            it.put(StringDecoder.decode(""), 2)
        }
        WallpaperApi.fetchMaterialsByCategory(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val bean = MaterialWidgetBean().also {
                    it.categoryName = category.categoryName ?: ""
                    it.categoryCode = category.categoryCode ?: ""
                    it.materialList = GsonUtils.fromJson(
                        response?.optString(StringDecoder.decode("")), GsonUtils.getListType(MaterialBean::class.java)
                    )
                }
                loaded = bean
                onLoaded(bean)
            }

            override fun onFailure(response: JSONObject?) {}
        })
    }
}
