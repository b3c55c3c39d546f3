/*
 * Drives an image-sticker screen in two flows. One flow picks a local image, uploads it to OSS,
 * posts the uploaded URL to a server, and decodes the Base64 image in the reply into a Bitmap for
 * the caller. The other flow loads categories and paged stickers per category: categories are kept
 * for position lookups by selectCategory, and each sticker page is sent to every registered
 * StickerObserver. One bound StickerView receives category results, load errors and automatic
 * first-sticker selection, but only between bindStickerCallback and clearStickerCallback. When
 * selectedSticker is set, its id is added to each sticker request.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.dialog.SaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.MediaPickHelper
import unnamed.MediaSaver2
import unnamed.MediaSelectCallback
import unnamed.OssUploadManager
import unnamed.RequestSender
import unnamed.StickerObserver
import unnamed.StickerView
import unnamed.StringDecoder
import unnamed.UploadCallback
import unnamed.WallpaperApi

class ImgStickerDetailPresenter {

    /**
     * Written only by selectCategory, so observers of this LiveData see the category at the index
     * chosen there.
     */
    val selectedCategory = MutableLiveData<CategoryBean>()

    /**
     * Holds the last successful loadCategories result, cleared and refilled each time;
     * selectCategory indexes into it.
     */
    private val categories = mutableListOf<CategoryBean>()
    private val observers = mutableListOf<StickerObserver>()
    /**
     * When non-null, its materialId goes into every loadStickers request as an extra field.
     */
    var selectedSticker: ImgStickerBean? = null
    /**
     * Nullable so that replies arriving after clearStickerCallback are dropped by the safe calls
     * instead of reaching a released view.
     */
    private var stickerCallback: StickerView? = null

    /**
     * Result of the pick, upload and convert chain; each branch of that chain ends in one call to
     * this interface.
     */
    interface StickerCallback {
        fun onSuccess(bitmap: Bitmap)
        fun onError(error: TaskError)
    }

    data class SceneHolder(var scene: FunctionScene = FunctionScene.IMG_STICKER)

    /**
     * A cancelled pick returns without any callback, and no loading dialog is left open because
     * the dialog is shown only once uploadToOss starts.
     */
    fun pickAndUploadMedia(activity: Activity, sceneHolder: SceneHolder, callback: StickerCallback) {
        // 成功或失败时先关闭上传中的加载框
        val dimmingCallback = object : StickerCallback {
            override fun onError(error: TaskError) {
                LoadingDialogHelper.dismiss()
                callback.onError(error)
            }

            override fun onSuccess(bitmap: Bitmap) {
                LoadingDialogHelper.dismiss()
                callback.onSuccess(bitmap)
            }
        }
        MediaPickHelper.pickMediaWithPermission(activity, MediaPickHelper.PickParams(FunctionScene.IMG_STICKER, PageTag("")), object : MediaSelectCallback {
            override fun cancel() {}
            override fun onMediaSelected(result: LocalMedia) {
                uploadToOss(activity, sceneHolder, result, dimmingCallback)
            }
        })
    }

    /**
     * Shows the loading dialog that the wrapping callback from pickAndUploadMedia dismisses on
     * either outcome.
     */
    private fun uploadToOss(activity: Activity, sceneHolder: SceneHolder, result: LocalMedia, callback: StickerCallback) {
        LoadingDialogHelper.show(StringDecoder.decode(""))
        val config = OssParameters().apply {
            // The remote object path is the configured domain plus the picked file name, and the
            // local source is the media's cached file.
            ossFilePath = OssUploadManager.UrlConfig.cdnDomain + result.fileName
            contentType = OssUploadManager.UrlConfig.domain
            path = result.cacheFileName
        }
        OssUploadManager.upload(activity, config, object : UploadCallback {
            override fun onSuccess(url: String) {
                Tag.logAndToast(StringDecoder.decode("") + url)
                requestCaptureImage(activity, sceneHolder, result, url, callback)
            }

            override fun onFailure() {
                callback.onError(TaskError.OSS_UPLOAD_ERROR)
            }
        })
    }

    /**
     * Sends the uploaded URL plus a fixed value of 1, then reads one field of the reply as
     * CaptureImgResultBean.
     */
    private fun requestCaptureImage(activity: Activity, sceneHolder: SceneHolder, result: LocalMedia, url: String, callback: StickerCallback) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), url)
        jsonObject.put(StringDecoder.decode(""), 1)
        RequestSender().postWithBodyL(jsonObject, object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                json?.let {
                    val captureImgResultBean = GsonUtils.fromJson<CaptureImgResultBean>(it.optString(StringDecoder.decode("")), CaptureImgResultBean::class.java)
                    // resultUrl is treated as Base64 image data, since it is passed straight to
                    // decodeBase64Bitmap rather than fetched.
                    captureImgResultBean?.resultUrl?.let { url ->
                        Tag.logAndToast(StringDecoder.decode("") + url)
                        decodeBase64Bitmap(activity, url, callback)
                        // Leaves onSuccess so the toast and error below run only when json or
                        // resultUrl is null.
                        return
                    }
                }
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onError(TaskError.TASK_EXECUTE_FAILED)
            }

            override fun onFailure(json: JSONObject?) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onError(TaskError.TASK_EXECUTE_FAILED)
            }
        })
    }

    private fun decodeBase64Bitmap(activity: Activity, base64: String, callback: StickerCallback) {
        // Malformed Base64 becomes an empty array, so the decode returns null and the error path
        // runs instead of an exception escaping the network callback.
        val base64Encoded = try { Base64.decode(base64, Base64.DEFAULT) } catch (e: IllegalArgumentException) { ByteArray(0) }
        val decodeByteArray: Bitmap? = BitmapFactory.decodeByteArray(base64Encoded, 0, base64Encoded.size)
        if (decodeByteArray != null) callback.onSuccess(decodeByteArray) else callback.onError(TaskError.TASK_EXECUTE_FAILED)
    }

    /**
     * On success the stored categories are replaced; a null reply yields an empty list that still
     * clears them.
     */
    fun loadCategories() {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        WallpaperApi.fetchCategories(jsonObject, object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                val category: List<CategoryBean> = json?.let {
                    GsonUtils.fromJson<ArrayList<CategoryBean>>(it.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java))
                } ?: emptyList()
                categories.clear()
                categories.addAll(category)
                stickerCallback?.onCategoriesLoaded(category)
            }

            override fun onFailure(json: JSONObject?) {
                stickerCallback?.showError()
            }
        })
    }

    /**
     * 获取分类对应的贴纸
     */
    fun loadStickers(category: CategoryBean, page: Int, pageSize: Int = 10, preDownloads: Int) {
        // Null model or category codes are sent as blank strings, and page and pageSize are passed
        // through unchanged.
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), category.modelCode ?: "")
            put(StringDecoder.decode(""), category.categoryCode ?: "")
            put(StringDecoder.decode(""), page)
            put(StringDecoder.decode(""), pageSize)
            selectedSticker?.let {
                put(StringDecoder.decode(""), it.materialId)
            }
        }
        WallpaperApi.fetchStickers(jsonObject, object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                val stickers = json?.let {
                    GsonUtils.fromJson<ArrayList<ImgStickerBean>>(it.optString(StringDecoder.decode("")), GsonUtils.getListType(ImgStickerBean::class.java))
                } ?: arrayListOf()
                // Every observer receives the page, even when it is empty because the reply was
                // null.
                observers.forEach { it.onStickersLoaded(category, stickers) }
                // Auto-selects the first sticker only on page 1 with preDownloads 0. For example,
                // page=1 and preDownloads=0 with three stickers sends the first one to
                // onStickerSelected. Page 2, or preDownloads 2, selects nothing.
                if (preDownloads == 0 && page == 1) {
                    stickers.getOrNull(0)?.run {
                        stickerCallback?.onStickerSelected(category, this)
                    }
                }
            }

            override fun onFailure(json: JSONObject?) {
            }
        })
    }

    /**
     * Keeps the class and its field name intact under code shrinking so Gson can fill resultUrl by
     * reflection.
     */
    @Keep
    data class CaptureImgResultBean(var resultUrl: String = "")

    /**
     * The list allows duplicates, so an observer added twice is notified twice per page until
     * removed once for each add.
     */
    fun addObserver(observer: StickerObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: StickerObserver) {
        observers.remove(observer)
    }

    /**
     * Forwards a selection to the bound view; it does nothing when no view is bound.
     */
    fun notifyStickerSelected(category: CategoryBean, sticker: ImgStickerBean) {
        stickerCallback?.onStickerSelected(category, sticker)
    }

    fun bindStickerCallback(callback: StickerView) {
        stickerCallback = callback
    }

    fun clearStickerCallback() {
        stickerCallback = null
    }

    /**
     * position must lie within the last loaded categories, otherwise the list lookup throws.
     */
    fun selectCategory(position: Int) {
        selectedCategory.value = categories[position]
    }

    /**
     * Draws the view's current content into a bitmap, then shows the success dialog if saving
     * succeeded or a toast if it failed.
     */
    fun saveViewAsImage(activity: Activity, imgWallpaper: View) {
        val toBitmap = ConvertUtils.view2Bitmap(imgWallpaper)
        if (MediaSaver2.saveImage(activity, toBitmap)) {
            SaveSuccessDialog.show(activity)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }
}
