/*
 * Runs the cartoon-effect flow for one photo: selectItem either returns a ready entry to the
 * listener, or uploads the photo, posts its URL in a JSON request and attaches the parsed result
 * to the selected entry. cartoonList and selectedIndex are shared by all these steps, and
 * saveResult later saves the selected entry's result. Every outcome goes only to the attached
 * listener, so attach it before calling selectItem or submitList.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import org.json.JSONObject
import unnamed.CartoonExecListener
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.MediaSaver
import unnamed.OssUploadManager
import unnamed.RequestSender
import unnamed.SaveCallback
import unnamed.StringDecoder
import unnamed.UploadCallback

class CartoonChangeExecPresenter {

    /**
     * Entry 0 has no icon and item type 0, and entry 1 has item type 1, matching the two layouts
     * in CartoonListAdapter.
     */
    private val cartoonList = arrayListOf(
        CartoonChangeBean(0, 0),
        CartoonChangeBean(R.mipmap.img_cartoon_1, 1)
    )

    private var selectedIndex = 0

    private var listener: CartoonExecListener? = null

    fun detachListener() {
        this.listener = null
    }

    fun attachListener(listener: CartoonExecListener) {
        this.listener = listener
    }

    /**
     * Out-of-range positions change nothing. Default or unlocked entries go straight to the
     * listener, flagged true only when default, and other entries start the upload. selectedIndex
     * is set after either branch, so it already points at position 1 while that upload is still
     * pending.
     */
    fun selectItem(context: Context, photoPath: LocalMedia, position: Int) {
        if (position < 0 || position >= cartoonList.size) {
            return
        }
        val bean = cartoonList[position]
        if (bean.isDefault() || bean.isUnlock()) {
            listener?.onCartoonResult(bean, position, bean.isDefault())
        } else {
            processMedia(context, photoPath)
        }
        selectedIndex = position
    }

    private fun processMedia(context: Context, media: LocalMedia) {
        // uploadMedia reports failure as an empty URL, which ends the flow with onFailure(100) and
        // sends no request.
        uploadMedia(context, media) { url ->
            if (!TextUtils.isEmpty(url)) {
                postCartoonRequest(url)
            } else {
                listener?.onFailure(100)
            }
        }
    }

    private fun uploadMedia(context: Context, media: LocalMedia, callback: (String) -> Unit) {
        OssUploadManager.upload(context, OssParameters().apply {
            ossFilePath = OssUploadManager.UrlConfig.cdnDomain + media.fileName
            contentType = OssUploadManager.UrlConfig.domain
            path = media.cacheFileName
        }, object : UploadCallback {
            override fun onSuccess(url: String) {
                callback.invoke(url)
            }

            override fun onFailure() {
                callback("")
            }
        })

    }

    fun saveResult(context: Context) {

        // Saves only when the selected entry holds a result. Index 0 shows a toast first and still
        // saves if it has a result.
        if (selectedIndex in 0 until cartoonList.size) {
            if (selectedIndex == 0) {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
            cartoonList[selectedIndex].result?.let {
                LoadingDialogHelper.show(StringDecoder.decode(""))
                MediaSaver.saveImage(context, it.resultUrl, object : SaveCallback {
                    override fun onSuccess() {
                        LoadingDialogHelper.dismiss()

                        SaveSuccessDialog.show(context)
                    }

                    override fun onError(e: MediaSaveError) {
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }

    }

    private fun postCartoonRequest(url: String) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), url)
        json.put(StringDecoder.decode(""), 1)
        RequestSender().postWithBodyB(json, object : JsonCallback.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                // result is true only when the response is non-null and its field parses into a
                // CartoonResultBean. Otherwise the listener gets onFailure(100).
                val result = response?.let {
                    val jsonObject = it.optString(StringDecoder.decode(""))
                    val resultBean = GsonUtils.fromJson(jsonObject, CartoonResultBean::class.java)
                    if (resultBean != null) {

                        // The result lands on whichever entry selectedIndex points to when the
                        // response arrives, and that is the entry saveResult later reads.
                        val bean = cartoonList[selectedIndex].also { it.result = resultBean }

                        listener?.onCartoonResult(bean, selectedIndex, false)
                        return@let true
                    }
                    return@let false
                } ?: false
                if (!result) {
                    listener?.onFailure(100)
                }
            }

            override fun onFailure(response: JSONObject?) {
                listener?.onFailure(100)
            }
        })
    }

    fun submitList() {
        listener?.showList(cartoonList)
    }
}
