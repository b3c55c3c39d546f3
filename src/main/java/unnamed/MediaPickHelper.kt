/*
 * Requests a permission, then opens a single-image gallery picker and routes the picked image by
 * function scene. pickMediaWithPermission picks camera or read/write permission from
 * PickParams.selectorOpenType. On grant, openSelector builds the picker and passes its result to
 * handleFaceSelection, which may show a face-choice dialog and reopen the picker. On denial, an
 * interstitial ad loads and, once it closes, a second ad follows. pickImgToVideo asks for
 * read/write permission and opens a separate image-to-video picker that hands the whole non-null
 * list to a MediaListCallback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.ad.AdTag
import com.brimelor.base.helper.PermissionHelper
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.dialog.ImgFaceSelectDialog
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams

/**
 * 媒体选择：申请权限后打开图片选择器，并按功能场景处理选中的图片
 */
object MediaPickHelper {

    // region 公开入口

    fun pickMediaWithPermission(
        activity: Activity,
        pickParams: PickParams,
        callback: MediaSelectCallback
    ) {
        // getOpenType only returns the field, so this branch depends entirely on what the caller
        // put into PickParams.
        val selectorOpenType = getOpenType(pickParams)
        // Camera permission is requested only when the open type equals this decoded constant;
        // every other value goes to the read/write branch.
        if (selectorOpenType == StringDecoder.decode("")) {
            PermissionHelper.requestPermission4Camera(
                activity,
                PermissionHelper.Params(pickParams.openScene, pickParams.fromPage),
                object : PermissionHelper.PermissionCallback {
                    // Denial does not touch the callback, so the caller gets neither a result nor
                    // a cancel; only the ad chain runs.
                    override fun onDenied() {
                        showInterstitialAd(activity)
                    }

                    override fun onGranted() {
                        // The resolved open type is forwarded, so the picker opened here keeps the
                        // caller's open type.
                        openSelector(activity, pickParams, callback, selectorOpenType)
                    }
                })
        } else {
            PermissionHelper.requestPermission4RW(
                activity,
                PermissionHelper.Params(pickParams.openScene, pickParams.fromPage),
                object : PermissionHelper.PermissionCallback {
                    // Same denial handling as the camera branch: ads only, no callback.
                    override fun onDenied() {
                        showInterstitialAd(activity)
                    }

                    override fun onGranted() {
                        openSelector(activity, pickParams, callback, selectorOpenType)
                    }
                })
        }
    }

    /**
     * Unlike pickMediaWithPermission, this path always requests read/write permission and reports
     * through a list callback instead of a single-media callback.
     */
    fun pickImgToVideo(
        activity: Activity,
        params: I2VImgSelectParams,
        isOpenTailFrame: Boolean,
        listCallback: MediaListCallback
    ) {
        // The scene is fixed to IMG_TO_VIDEO whatever the caller's context, and that scene is what
        // the permission request receives.
        val pickParams = PickParams(FunctionScene.IMG_TO_VIDEO, PageTag(""))
        // 进行权限申请
        PermissionHelper.requestPermission4RW(
            activity,
            PermissionHelper.Params(pickParams.openScene, pickParams.fromPage),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    // 跳转 pictureSelect 打开选择图片带选择人脸的图片
                    openImgToVideo(activity, pickParams, params, isOpenTailFrame, listCallback)
                }

                // Denial here is empty: no ad is shown and listCallback is not told anything.
                override fun onDenied() {

                }
            })
    }

    // end 公开入口

    // region 选择器封装

    private fun openSelector(
        activity: Activity,
        pickParams: PickParams,
        callback: MediaSelectCallback,
        selectorOpenType: String = StringDecoder.decode(""),
    ) {
        // Builds a one-image gallery with preview and three columns per row. When reopened from
        // the face dialog, this runs with the default open type, not the one the first pick used.
        MediaSelector.create(activity)
            .openGallery(MediaMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.create())
            .setSceneInfo(SelectorSceneInfo(pickParams.openScene, pickParams.fromPage))
            .setFunctionScene(pickParams.openScene)
            .setMaxSelectNum(1)// 最多选择张数
            .isPreviewImage(true)// 是否开启预览界面
            .setImageSpanCount(3)// 列表每行个数
            .isDirectReturnSingle(true)
            .setSelectorOpenType(selectorOpenType)
            .setPreviewInterceptListener { fragment, i, i1 ->
                // 进行设置
                configurePreviewSelector(pickParams, fragment, i, i1)
            }
            .forResult(object : SelectResultListener<LocalMedia?> {
                override fun onCancel() {
                    // Cancelling the picker is the only path that calls callback.cancel.
                    callback.cancel()
                }

                /**
                 * 界面点击确定后回调
                 */
                override fun onResult(list: ArrayList<LocalMedia?>?) {
                    // A null or empty list returns without calling the callback. Only the first
                    // entry is read, and it is asserted non-null.
                    if (list == null) return
                    if (list.size > 0) {
                        //先只处理最多选择1张图的情况
                        // 是否检测人脸
                        handleFaceSelection(activity, list[0]!!, pickParams, callback)
                    }
                }
            })
    }

    // endregion 选择器封装

    private fun getOpenType(pickParams: PickParams): String {
        // Exists only so the branch in pickMediaWithPermission reads the open type in one place.
        return pickParams.selectorOpenType
    }

    /**
     * 进行设置
     */
    private fun configurePreviewSelector(
        pickParams: PickParams,
        fragment: Fragment,
        i: Int,
        i1: Int,
    ) {
        // Preview for the single-pick flow; unlike configureSelector, it also enables selection
        // from inside the preview.
        val selector = PreviewSelector.create()
        selector.setSelectEnabled(true)
        selector.setMaxSelectNum(1)// 最多选择张数
        selector.isPreviewImage(true)// 是否开启预览界面
        selector.setSceneInfo(SelectorSceneInfo(pickParams.openScene, pickParams.fromPage))
        // 设置图片加载器
        selector.setImageLoader { context, url, imageView ->
            loadPreview(context, url, imageView)
        }
        // Opens on the fragment's host activity at position i1; requireActivity throws if the
        // fragment is no longer attached.
        selector.open(fragment.requireActivity(), fragment, i1)
    }

    /**
     * 加载预览图
     */
    private fun loadPreview(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // Glide ties the load to the given context's lifecycle.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    // region 图生视频选 img 单独封装

    private fun openImgToVideo(
        activity: Activity,
        pickParams: PickParams,
        params: I2VImgSelectParams,
        isOpenTailFrame: Boolean,
        listCallback: MediaListCallback
    ) {
        // The image-to-video picker takes face checking, single-image type and sample list from
        // params. Its results never pass through handleFaceSelection.
        MediaSelector.create(activity)
            .openGallery(MediaMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.create())
            .setSceneInfo(SelectorSceneInfo(pickParams.openScene, pickParams.fromPage))
            .setFunctionScene(FunctionScene.IMG_TO_VIDEO)
            .setCheckFace(params.isCheckFace)
            .setSelectConfig(params.isSingleImgType)
            .setExtraConfig(params.sampleList)
            .setMaxSelectNum(1)// 最多选择张数
            .setSelectorOpenType(StringDecoder.decode(if (isOpenTailFrame) "" else ""))
            .isPreviewImage(true)// 是否开启预览界面
            .setImageSpanCount(3)// 列表每行个数
            .isImgToVideoMode(true)
            .isDirectReturnSingle(true)
            .setPreviewInterceptListener { fragment, i, i1 ->
                // 进行设置
                configureSelector(pickParams, fragment, i, i1)
            }
            .forResult(object : SelectResultListener<LocalMedia?> {
                override fun onCancel() {
                    listCallback.cancel()
                }

                /**
                 * 界面点击确定后回调
                 */
                override fun onResult(list: ArrayList<LocalMedia?>?) {
                    // Unlike openSelector, a null list is reported as a cancel.
                    if (list == null) {
                        listCallback.cancel()
                        return
                    }

                    // Null entries are dropped. An empty list is still passed to onSelect rather
                    // than treated as a cancel.
                    listCallback.onSelect(list.filterNotNull().toList())
                }
            })
    }

    /**
     * 进行设置
     */
    private fun configureSelector(
        pickParams: PickParams,
        fragment: Fragment,
        i: Int,
        i1: Int,
    ) {
        // Same setup as configurePreviewSelector except selection inside the preview is not
        // enabled.
        val selector = PreviewSelector.create()
        selector.setMaxSelectNum(1)// 最多选择张数
        selector.isPreviewImage(true)// 是否开启预览界面
        selector.setSceneInfo(SelectorSceneInfo(pickParams.openScene, pickParams.fromPage))
        // 设置图片加载器
        selector.setImageLoader { context, url, imageView ->
            loadThumbnail(context, url, imageView)
        }
        selector.open(fragment.requireActivity(), fragment, i1)
    }

    /**
     * 加载缩略图
     */
    private fun loadThumbnail(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // Loads the image into the preview through Glide, the same way loadPreview does.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    // endregion 图生视频选 img 单独封装

    // region 视频换脸 || image 双人换脸

    /**
     * 确定选择img后，按人脸数量处理
     *
     * @param activity 当前界面
     * @param img 选中的图片
     * @param pickParams 功能场景
     * @param callback 点击 选择器的 callback
     */
    private fun handleFaceSelection(
        activity: Activity,
        img: LocalMedia,
        pickParams: PickParams,
        callback: MediaSelectCallback
    ) {
        // Only these two scenes look at the face count; every other scene accepts the image at
        // once.
        when (pickParams.openScene) {
            FunctionScene.VIDEO_FACE_CHANGE, FunctionScene.DUAL_FACE_IMG -> {
                // 视频换脸图片处理
                val faceCount = img.detectResponse?.FaceInfos?.size ?: 1
                when {
                    faceCount == 1 -> {

                        // With one face there is no choice to make, so the image goes straight
                        // back.
                        callback.onMediaSelected(img)
                    }

                    // With several faces, the dialog lets the user confirm the face or go back to
                    // the picker.
                    faceCount > 1 -> {
                        // 检测人脸弹窗
                        ImgFaceSelectDialog.show(
                            activity,
                            ImgFaceSelectDialog.Params(
                                img,
                                // 图片检测人脸的场景
                                pickParams.openScene
                            ),
                            object : ImgFaceSelectDialog.Callback {
                                override fun onConfirm() {

                                    // Confirming returns the same image the picker gave.
                                    callback.onMediaSelected(img)
                                }

                                override fun onClose() {
                                    // Closing reopens the picker instead of cancelling, so the
                                    // caller may later receive a different image.
                                    openSelector(activity, pickParams, callback)
                                }

                                override fun onChange() {
                                    // Changing behaves like closing: a fresh picker with the
                                    // default open type.
                                    openSelector(activity, pickParams, callback)
                                }
                            }
                        )
                    }

                    else -> {
                        // With zero faces, only a toast appears; the callback is not called and
                        // the picker stays closed.
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }
            }

            else -> {

                // Scenes without a face check pass the image through untouched.
                callback.onMediaSelected(img)
            }
        }
    }

    // endregion 视频换脸 || image 双人换脸

    //region 全插展示

    /** 无权限，调起全插后，再调起下一个广告 */
    private fun showInterstitialAd(activity: Activity) {
        // The interstitial is shown as soon as it loads; the second ad is chained from its close
        // event.
        AdController.Builder(AdTag.AD_44002)
            .showOnLoad()
            .setListener(object : AdListener2() {
                override fun onAdClosed(ad: AdController) {
                    // The base close handling runs first, then the next ad is requested.
                    super.onAdClosed(ad)
                    showRewardAd(activity)

                }
            })
            .build()
            .load(activity)
    }

    /** 展示 AD_22004 广告点 */
    private fun showRewardAd(activity: Activity) {
        // This ad has no listener, so nothing follows it and the ad chain ends here.
        AdController.Builder(AdTag.AD_22004)
            .showOnLoad()
            .build()
            .load(activity)
    }

    //endregion 全插展示

    class PickParams(
        var openScene: FunctionScene = FunctionScene.UNKNOWN,
        val fromPage: PageTag,

        var selectorOpenType: String = StringDecoder.decode("")
    )

}
