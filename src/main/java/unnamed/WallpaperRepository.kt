/*
 * Sends JSON request bodies for material detail, paged material lists, banners and categories, and
 * hands each response to the view held in the mutable view field, cast to the interface that
 * result needs. Material detail alone goes through a private callback class that hides the loading
 * dialog and fills a per-id cache, so a later load of the same id skips the network. Callbacks
 * read the view field when the response arrives, so rebinding or clearing it changes where late
 * results go, or drops them.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import org.json.JSONObject

/**
 * 请求素材、横幅和分类数据并回调给当前绑定的视图；素材详情按 id 缓存。
 */
class WallpaperRepository(var view: BaseView?) {

    /**
     * Written only by MaterialFetchCallback after a successful parse; nothing in this class
     * removes entries, so each id is fetched at most once per successful load.
     */
    private val cache: HashMap<String, MaterialBean> = HashMap(8)

    /**
     * An empty id does nothing at all: no callback, no dialog, no request. A cache hit calls
     * onLoaded synchronously and returns before any loading UI appears.
     */
    fun loadMaterial(id: String, onLoaded: (MaterialBean) -> Unit) {
        if (!TextUtils.isEmpty(id)) {
            if (cache.containsKey(id)) {
                val materialBean = cache[id]
                if (materialBean != null) {
                    onLoaded.invoke(materialBean)
                    return
                }
            }
            // Shown here and hidden by MaterialFetchCallback on both success and failure, so every
            // request that starts also closes the dialog.
            LoadingDialogHelper.showLoading()
            val jsonObject = JSONObject().also {
                it.put(StringDecoder.decode(""), id)
            }
            // The id is passed along as the cache key, so the parsed bean is stored under the same
            // id that was checked above.
            RequestSender().postWithBodyH(
                jsonObject,
                MaterialFetchCallback(onLoaded, this, id)
            )
        }
    }

    /**
     * Null model or category codes are sent as empty strings, and reset is encoded as 1 or 0;
     * pageSize defaults to 10.
     */
    fun loadMaterialsByCategory(bean: CategoryBean, page: Int, pageSize: Int = 10, reset: Boolean = false) {
        val jsonObject = JSONObject().also {
            it.put(StringDecoder.decode(""), bean.modelCode ?: "")
            it.put(StringDecoder.decode(""), bean.categoryCode ?: "")
            it.put(StringDecoder.decode(""), page)
            it.put(StringDecoder.decode(""), pageSize)
            it.put(StringDecoder.decode(""), if (reset) 1 else 0)
        }
        object : JsonCallback.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                // A null response becomes an empty list, so the view is still called, with no
                // items, rather than skipped.
                val result = response?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(MaterialBean::class.java)
                    ) as ArrayList<MaterialBean>
                } ?: ArrayList()
                (view as? MaterialView)?.execHomeItemList(mutableListOf<MaterialBean>().also { it.addAll(result) })
            }

            /**
             * Any bound view is told about the failure, whatever its type, unlike success, which
             * reaches only a MaterialView.
             */
            override fun onFailure(response: JSONObject?) {
                view?.showNoNetView(0)
            }
        }.let { callback ->
            WallpaperApi.fetchMaterialsByCategory(jsonObject, callback)
        }
    }

    fun loadBanners(deviceId: String) {
        val jsonObject = JSONObject().also {
            it.put(StringDecoder.decode(""), deviceId)
        }
        object : JsonCallback.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                // Unlike the material and category loaders, a null response is not replaced with
                // an empty list: the view receives null.
                val banners = response?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(HomeBannerBean::class.java)
                    ) as ArrayList<HomeBannerBean>
                }
                (view as? MaterialView)?.execHomeBannerList(banners)
            }

            /**
             * Banner failures are ignored, so no no-network view is shown for them.
             */
            override fun onFailure(response: JSONObject?) {
            }
        }.let { callback ->
            WallpaperApi.fetchBanners(jsonObject, callback)
        }
    }

    fun loadCategories(deviceId: String) {
        val jsonObject = JSONObject().also {
            it.put(StringDecoder.decode(""), deviceId)
        }
        WallpaperApi.fetchCategories(
            jsonObject,
            object : JsonCallback.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val categories = response?.let {
                        GsonUtils.fromJson(
                            it.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(CategoryBean::class.java)
                        ) as ArrayList<CategoryBean>
                    }
                    (view as? CategoryListView)?.showCategories(categories ?: ArrayList())
                }

                override fun onFailure(response: JSONObject?) {
                    view?.showNoNetView(0)
                }
            }
        )
    }

    /**
     * Same request-and-deliver flow as the category-based loader, but keyed by device id instead
     * of model and category codes.
     */
    fun loadMaterialPage(deviceId: String, page: Int, pageSize: Int = 10) {
        val jsonObject = JSONObject().also {
            it.put(StringDecoder.decode(""), page)
            it.put(StringDecoder.decode(""), pageSize)
            it.put(StringDecoder.decode(""), deviceId)
        }
        WallpaperApi.fetchMaterials(
            jsonObject,
            object : JsonCallback.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val result = response?.let {
                        GsonUtils.fromJson(
                            it.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(MaterialBean::class.java)
                        ) as ArrayList<MaterialBean>
                    } ?: ArrayList()
                    (view as? MaterialView)?.execHomeItemList(mutableListOf<MaterialBean>().also { it.addAll(result) })
                }

                override fun onFailure(response: JSONObject?) {
                    view?.showNoNetView(0)
                }
            }
        )
    }

    private class MaterialFetchCallback(
        private val callback: (MaterialBean) -> Unit,
        private val repo: WallpaperRepository,
        private val key: String
    ) : JsonCallback.ResponseListener {

        override fun onSuccess(response: JSONObject?) {
            LoadingDialogHelper.hide()
            // A null response or a null parse result skips both the callback and the cache, so
            // onLoaded is never called for that request.
            response?.let {
                GsonUtils.fromJson(
                    it.optString(StringDecoder.decode("SVJDWQ==")),
                    MaterialBean::class.java
                )
            }?.let { bean ->
                callback.invoke(bean)
                // Cached only after the callback returns, so if the callback throws, the bean is
                // not cached and the next load of this id requests it again.
                repo.cache[key] = bean
            }
        }

        override fun onFailure(response: JSONObject?) {
            // On failure the dialog is closed, but onLoaded is never invoked and nothing is
            // cached.
            LoadingDialogHelper.hide()
        }
    }
}
