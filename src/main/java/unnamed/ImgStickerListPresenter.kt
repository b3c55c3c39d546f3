/*
 * Builds a JSON body from a category's model and category codes plus the page number and size,
 * sends it through WallpaperApi.fetchStickers, and passes the parsed sticker list to the attached
 * view. attachView must come before loadStickerList for results to reach a view.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import org.json.JSONObject

/** Loads the image stickers of a category page by page for the list it is attached to. */
class ImgStickerListPresenter {
    /**
     * Null while detached; both callbacks go through view?, so an answer that arrives after
     * detachView is dropped.
     */
    private var view: ImgStickerListView? = null

    fun attachView(view: ImgStickerListView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadStickerList(category: CategoryBean, page: Int, pageSize: Int) {
        // Null codes are sent as empty strings; page and pageSize go in as given.
        val body = JSONObject()
            .put(StringDecoder.decode(""), category.modelCode ?: "")
            .put(StringDecoder.decode(""), category.categoryCode ?: "")
            .put(StringDecoder.decode(""), page)
            .put(StringDecoder.decode(""), pageSize)
        WallpaperApi.fetchStickers(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                // A null answer, or a parse that yields null, becomes an empty list, so showData
                // always receives a list.
                val stickers = json?.let {
                    GsonUtils.fromJson<ArrayList<ImgStickerBean>>(
                        it.optString(StringDecoder.decode("")), GsonUtils.getListType(ImgStickerBean::class.java)
                    )
                } ?: arrayListOf()
                view?.showData(stickers)
            }

            // A failed call shows an empty page, the same as a page with no stickers.
            override fun onFailure(json: JSONObject?) {
                view?.showData(arrayListOf())
            }
        })
    }
}
