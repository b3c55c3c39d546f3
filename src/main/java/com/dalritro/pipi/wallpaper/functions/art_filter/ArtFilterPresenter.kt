/*
 * Drives an art-filter screen. It passes a fixed list of tabs and filters to an attached
 * ArtFilterView. When the user picks a filter, it either reports that filter at once or uploads
 * the chosen picture through OssUploadManager, then posts a JSON request naming the upload and the
 * filter and stores the parsed ArtFilterResultBean on that filter. selectedIndex is the state
 * shared by picking, the asynchronous request callbacks and saving. attachView must come first for
 * anything to reach the screen, and saveResultImage only acts once the selected filter holds a
 * result.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.dialog.SaveSuccessDialog
import org.json.JSONObject
import unnamed.ArtFilterItem
import unnamed.ArtFilterView
import unnamed.ArtFilterTab
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.MediaSaver
import unnamed.OssUploadManager
import unnamed.RequestSender
import unnamed.SaveCallback
import unnamed.StringDecoder
import unnamed.UploadCallback

class ArtFilterPresenter {
    /**
     * Bundle passed to showResult: the filter, its index in artFilters, and its lock flag as read
     * when the selection is reported.
     */
    data class FilterSelection(
        val filter: ArtFilterItem,
        val position: Int,
        val locked: Boolean
    )

    /**
     * Four tabs carrying the numbers 1 to 4, handed to the view unchanged.
     */
    private val categories: List<ArtFilterTab> = listOf(
        ArtFilterTab(StringDecoder.decode(""), 1),
        ArtFilterTab(StringDecoder.decode(""), 2),
        ArtFilterTab(StringDecoder.decode(""), 3),
        ArtFilterTab(StringDecoder.decode(""), 4)
    )

    /**
     * Built on first use. The last constructor argument is 0 for the first entry and 1 to 4 for
     * the rest, the same numbers the tabs carry. The third argument is the filterId sent in the
     * request, and the fourth, null here, is passed for every entry.
     */
    private val artFilters: List<ArtFilterItem> by lazy {
        listOf(
            ArtFilterItem(StringDecoder.decode(""), 0, 11, null, 0),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_1, 1, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_2, 2, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_27, 27, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_8, 8, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_9, 9, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_16, 16, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_28, 28, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_23, 23, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_13, 13, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_15, 15, null, 1),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_3, 3, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_4, 4, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_20, 20, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_6, 6, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_26, 26, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_30, 30, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_22, 22, null, 2),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_19, 19, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_29, 29, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_5, 5, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_25, 25, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_24, 24, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_12, 12, null, 3),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_17, 17, null, 4),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_7, 7, null, 4),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_18, 18, null, 4),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_10, 10, null, 4),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_21, 21, null, 4),
            ArtFilterItem(StringDecoder.decode(""), R.mipmap.img_art_filter_14, 14, null, 4)
        )
    }

    /**
     * Nullable so that callbacks arriving after detachView skip UI updates through the safe calls.
     */
    private var view: ArtFilterView? = null
    /**
     * Index into artFilters shared by selectFilter, the request callbacks and saveResultImage;
     * starts at the first entry.
     */
    private var selectedIndex = 0

    fun attachView(view: ArtFilterView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * Sends tabs, then filters; does nothing when no view is attached.
     */
    fun showFilters() {
        view?.showTabs(categories)
        view?.showFilters(artFilters)
    }

    fun selectFilter(context: Context, localMedia: LocalMedia, position: Int) {
        // Out-of-range positions are ignored and leave selectedIndex unchanged, e.g. position 30
        // with 30 filters returns here.
        if (position < 0 || position >= artFilters.size) {
            return
        }
        val selectedItem = artFilters[position]
        // A locked filter, or one whose isDownloaded is true, is reported straight away with no
        // network work. Otherwise the loading dialog stays up until the upload or the request
        // finishes.
        if (selectedItem.isLocked || selectedItem.isDownloaded) {
            view?.showResult(
                FilterSelection(
                    selectedItem,
                    position,
                    selectedItem.isLocked
                )
            )
        } else {
            LoadingDialogHelper.show()
            uploadAndRequestFilter(context, localMedia)
        }
        // Assigned after the upload has been started. The upload completes asynchronously, so the
        // callbacks in uploadAndRequestFilter read this value when they run, not when the call was
        // made.
        selectedIndex = position
    }

    private fun uploadAndRequestFilter(context: Context, localMedia: LocalMedia) {
        uploadMedia(context, localMedia) { fileKey ->
            if (fileKey.isEmpty()) {
                LoadingDialogHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode(""))
                return@uploadMedia
            }
            // Read from selectedIndex at callback time; this same item receives the result below.
            val selectedItem = artFilters[selectedIndex]
            val payload = JSONObject().apply {
                put(StringDecoder.decode(""), fileKey)
                put(StringDecoder.decode(""), 1)
                put(StringDecoder.decode(""), selectedItem.filterId)
            }
            // The payload has three fields: the uploaded key, the constant 1 and the filter's
            // filterId.
            RequestSender().postJson(payload, object : JsonCallback.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    LoadingDialogHelper.dismiss()
                    // A null response gives a null bean, which still overwrites any earlier result
                    // on the item.
                    val resultBean = response?.let {
                        GsonUtils.fromJson(
                            it.optString(StringDecoder.decode("")),
                            ArtFilterResultBean::class.java
                        )
                    }
                    // Storing the bean on the item is what later lets saveResultImage save it.
                    selectedItem.result = resultBean
                    view?.showResult(
                        FilterSelection(
                            selectedItem,
                            selectedIndex,
                            selectedItem.isLocked
                        )
                    )
                }

                // Failure only closes the dialog and shows a toast; the item's earlier result is
                // kept.
                override fun onFailure(response: JSONObject?) {
                    LoadingDialogHelper.dismiss()
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }

    /**
     * Reduces the upload outcome to one string: the uploaded file URL on success, an empty string
     * on failure.
     */
    private fun uploadMedia(
        context: Context,
        localMedia: LocalMedia,
        callback: (String) -> Unit
    ) {
        val ossParameters = OssParameters().apply {
            // The remote path is cdnDomain followed by the media's file name, so two files with
            // the same name map to the same path.
            ossFilePath = OssUploadManager.UrlConfig.cdnDomain + localMedia.fileName
            contentType = OssUploadManager.UrlConfig.domain
            path = localMedia.realPath
        }
        OssUploadManager.upload(context, ossParameters, object : UploadCallback {
            override fun onSuccess(fileUrl: String) {
                callback(fileUrl)
            }

            override fun onFailure() {
                callback("")
            }
        })
    }

    /**
     * Saves the currently selected filter's result image to the device; returns quietly when there
     * is no result yet.
     */
    fun saveResultImage(context: Context) {
        if (selectedIndex < 0 || selectedIndex >= artFilters.size) {
            return
        }
        val selectedItem = artFilters[selectedIndex]
        val resultBean = selectedItem.result ?: return
        LoadingDialogHelper.show(StringDecoder.decode(""))
        // The loading dialog is closed on both outcomes; only success opens SaveSuccessDialog with
        // the same context.
        MediaSaver.saveImage(context, resultBean.resultUrl, object : SaveCallback {
            override fun onSuccess() {
                LoadingDialogHelper.dismiss()
                SaveSuccessDialog.show(context)
            }

            override fun onError(error: MediaSaveError) {
                LoadingDialogHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }
}
