/*
 * Hosts the image-to-video making screen. It reads a raw material from the launch intent, shows a
 * preview of the chosen media, and after a VIP check switches to an animated progress UI while
 * I2VMakingVM submits the task. The view model's video LiveData opens the result page, and its
 * status LiveData hands a string back to the caller through setResult. Items of type TWO skip the
 * preview and submit at once. Back press either warns while a task is submitting or reopens the
 * image picker, which relaunches this activity with newly picked media.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.Group
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.slideOutLeft
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vMakingBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VUploadImgType
import com.dalritro.pipi.wallpaper.functions.img2video.dialog.I2VUnFinishTipDialog
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VMakingVM
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import java.lang.ref.WeakReference
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.FragmentCallback
import unnamed.ImageLoaderUtils
import unnamed.MediaPickHelper
import unnamed.PlaybackManager
import unnamed.MediaListCallback
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * @ClassName 图生视频-制作中界面
 */
class I2VMakingActivity : BaseNatureActivity<ActivityI2vMakingBinding, I2VMakingVM>() {

    /**
     * Intent keys and the request code shared by start, initViews and returnResult; the caller's
     * onActivityResult reads the same values.
     */
    companion object {
        /**
         * The same key is written by start and read in initViews, so both sides must use this
         * constant.
         */
        private val EXTRA_MATERIAL = StringDecoder.decode("")

        @JvmField
        val EXTRA_RESULT = StringDecoder.decode("")

        /**
         * Callers compare against this in onActivityResult to recognise results from this screen.
         */
        const val REQUEST_CODE = 10000

        /**
         * 根据素材启动制作页
         */
        fun start(activity: Activity, material: I2VMakeRawMaterial) {
            val intent = Intent(activity, I2VMakingActivity::class.java)
            intent.putExtra(EXTRA_MATERIAL, material)
            // Launched for a result: showUnfinishedTip answers RESULT_OK, returnResult answers
            // RESULT_CANCELED with EXTRA_RESULT, and the picker's cancel path finishes with no
            // explicit result.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    /**
     * 提交短视频任务+观察结果
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The raw material must be stored before setCurrentItem, because the current item is read
        // back from it; a missing extra leaves both null.
        this.viewModel.apply {
            setRawMaterial(intent.getParcelableExtra(EXTRA_MATERIAL))
            setCurrentItem(getRawMaterial()?.item)
        }

        TrackHelper.trackPageView(this.viewModel.getEmptyValue(), this.viewModel.getItemLabel())

        binding.btnStart.setOnClickListener {
            // 开始制作
            TrackHelper.trackEvent(this.viewModel.getEmptyValue(), StringDecoder.decode(""), viewModel.getItemLabel())

            checkVipAndStart()
        }
        binding.btnBack.setOnClickListener {
            // 返回
            onBackPressed()
        }

        // Both observers are bound to this activity's lifecycle, and each handler ends by
        // finishing the activity.
        viewModel.getVideoLiveData().observe(this) { openResultPage(it) }
        viewModel.getStatusLiveData().observe(this) { returnResult(it) }

        // With no current item, neither branch runs and the screen stays in its inflated state.
        viewModel.getCurrentItem()?.apply {
            if (imgType == I2VUploadImgType.TWO.type) {
                //编辑到制作，不需要预览原始素材
                startMaking()
            } else {
                //预览封面 + 添加封面图/视频
                showMaterialPreview()
            }

        }

    }

    override fun isStatusBarLightMode(): Boolean = false

    /**
     * 预览所选素材
     */
    private fun showMaterialPreview() {
        // The takeIf guard keeps first() from throwing on an empty media list; in that case no
        // preview is shown.
        viewModel.getRawMaterial()?.takeIf {
            it.mediaList.isNotEmpty()
        }?.apply {
            // Dividing waitTime by 60 gives the displayed figure; with integer values, 150 becomes
            // 2 and the remainder is dropped.
            val toInt = item.waitTime / 60
            binding.tvTime.text = String.format(Locale.CHINA, StringDecoder.decode(""), toInt)

            // Group items show only the first media in the main preview and hide the second label
            // and preview.
            if (item.imgType == I2VUploadImgType.GROUP.type) {
                binding.viewSecondLabel.visibility = View.GONE
                binding.ivSecondPreview.visibility = View.GONE
                mediaList.first().apply {
                    // Uses the sample origin URL when it is non-null and non-empty, otherwise
                    // falls back to the cached file name.
                    val pathUrl = this.i2VSampleOriginUrl.takeIf {
                        !it.isNullOrEmpty()
                    } ?: this.cacheFileName
                    ImageLoaderUtils.loadAdaptiveUrl(
                        binding.ivPreviewMain, pathUrl, DensityUtils3.dpIntToPxInt(24, context = this@I2VMakingActivity)
                    )
                }
            } else {
                mediaList.first().apply {
                    val pathUrl = this.i2VSampleOriginUrl.takeIf {
                        !it.isNullOrEmpty()
                    } ?: this.cacheFileName
                    ImageLoaderUtils.loadAdaptiveUrl(
                        binding.ivPreviewMain, pathUrl, DensityUtils3.dpIntToPxInt(24, context = this@I2VMakingActivity)
                    )
                }

                // The second preview loads only when at least two media exist; otherwise
                // ivSecondPreview keeps its layout state.
                if (mediaList.size > 1) {
                    mediaList[1].apply {
                        val pathUrl = this.i2VSampleOriginUrl.takeIf {
                            !it.isNullOrEmpty()
                        } ?: this.cacheFileName
                        ImageLoaderUtils.loadAdaptiveUrl(
                            binding.ivSecondPreview,
                            pathUrl,
                            DensityUtils3.dpIntToPxInt(24, context = this@I2VMakingActivity)
                        )
                    }
                }

            }
        }
    }

    /**
     * 绑定选中的数据到UI上
     */
    private fun bindItemInfo() {
        // TODO: item数据更改之后在这里绑定

        if(viewModel.getCurrentItem()==null){
            return
        }
        viewModel.getCurrentItem()?.apply {
            // An empty thumbUrl leaves ivPromptBg at whatever visibility the layout gives it.
            if (thumbUrl.isNotEmpty()) {
                binding.ivPromptBg.apply {
                    visibility = View.VISIBLE

                    //填充提示词背景
                    ImageLoaderUtils.loadAdaptiveUrl(this, thumbUrl.trim(), DensityUtils3.dpIntToPxInt(24, context))

                    // 圆角遮罩
                    outlineProvider = object : ViewOutlineProvider() {
                        // The outline is recomputed on each request, so the 24dp rounded rectangle
                        // follows the view's current size.
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(
                                0, 0, view.width, view.height, DensityUtils3.dpIntToPxFloat(
                                    24, context = view.context
                                )
                            )
                        }
                    }
                    // Without clipToOutline the rounded outline would not clip the loaded image.
                    clipToOutline = true
                }
            }
            val url = this.videoUrl
            // Only URLs with the decoded prefix are played; any other value, including an empty
            // one, hides the player view.
            if (url.isNotEmpty() && url.startsWith(StringDecoder.decode(""))) {
                //加载视频
                playPreviewVideo(url)
            } else {
                binding.playerView.visibility = View.GONE
            }
        }

    }

    /**
     * 跳转结果页
     */
    private fun openResultPage(video: I2VTaskResultVideo) {
        // Finishing here keeps back navigation from the result page from returning to this screen.
        I2VResultActivity.launch(this, video,viewModel.getItemLabel())
        finish()
    }

    /**
     * Created by playPreviewVideo and used only to attach its error listener and start playback.
     */
    private var playerMgr: I2VPlayerMgr? = null

    /**
     * 播放示例视频
     */
    private fun playPreviewVideo(videoUrl: String) {
        // Each call builds a fresh manager and hands it this activity's lifecycle.
        playerMgr = I2VPlayerMgr(this, lifecycle)
        // A playback error only hides the player; the making flow and progress animation carry on.
        playerMgr?.errorListener = (object : I2VPlayerMgr.ErrorListener {
            override fun onError() {
                binding.playerView.visibility = View.GONE
            }
        })
        binding.playerView.apply {
            // 圆角
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height, DensityUtils3.dpIntToPxFloat(
                            24, context = view.context
                        )
                    )
                }
            }
            clipToOutline = true

            // 适配缩放
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // 禁用控制器
            useController = false
            // Playback starts only after the outline, resize mode and controller are configured on
            // the view.
            playerMgr?.playVideo(this, videoUrl = videoUrl)
        }


    }

    /**
     * 每次都需要新的Aniamtor实例
     */
    private var progressAnimator: Animator? = null

    /**
     * 启动进度条动画
     */
    private fun startProgressAnimation() {
        // Cancelling first stops an earlier animator from writing progress alongside the new one.
        progressAnimator?.cancel()

        // The primary bar eases from 30 up to max over 300 seconds; with max 100, that is 70 units
        // over five minutes. Nothing here forces it to max; the screen closes when a LiveData
        // result arrives.
        progressAnimator = ValueAnimator.ofInt(30, binding.progressBar.max).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300 * 1000L
            addUpdateListener {
                binding.progressBar.progress = it.animatedValue as Int
            }
        }.also {
            it.start()
        }

        //二级进度条展示动画
        val secondProgressAnimator = ValueAnimator.ofInt(0, binding.progressBar.max).apply {
            // The secondary bar sweeps from 0 to max every 5 seconds and repeats without limit.
            duration = 5000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.progressBar.secondaryProgress = it.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                }

                // Checked once per repeat, so the secondary sweep stops itself within about 5
                // seconds after the primary animator stops running.
                override fun onAnimationRepeat(animation: Animator) {
                    // 主进度动画不再运行时停止二级进度动画
                    if (progressAnimator?.isRunning != true) {
                        this@apply.cancel()
                    }

                }
            })
        }.also {
            it.start()
        }

    }


    /**
     * 提交任务+进行中
     */
    private fun startMaking() {
        // The UI switches before submitTask, so the progress view is already visible when the task
        // goes out.
        switchToMakingUI()
        viewModel.submitTask(this)
    }

    /**
     * 页面UI切换
     */
    private fun switchToMakingUI() {
        TrackHelper.trackPageView(this.viewModel.getDefaultMessage(), viewModel.getItemLabel())
        // The input views slide out first; the making group appears only after every slide-out has
        // finished.
        hideViewsWithAnimation(binding.groupInput) {
            binding.groupInput.visibility = View.GONE
            // INVISIBLE keeps viewMaking's space in the layout while it stays hidden.
            binding.viewMaking.visibility = View.INVISIBLE
            binding.groupMaking.visibility = View.VISIBLE

            //蒙版
            binding.lottieView.playAnimation()
        }

        val text = StringDecoder.decode(
            "",
        )
        val keyword = StringDecoder.decode("")
        val spanned = SpannableString(text)
        // The colour span covers only the first occurrence of the keyword in the text.
        val start = text.indexOf(keyword)
        spanned.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrompt.text = spanned

        // The progress animation and item binding start right away, without waiting for the
        // slide-out to finish.
        startProgressAnimation()
        //item+视频播放
        bindItemInfo()
    }

    /**
     * 逐个隐藏 group 中的控件，全部动画结束后回调
     */
    private fun hideViewsWithAnimation(
        group: Group,
        onAllAnimationsEnd: () -> Unit
    ) {
        // Each view's end callback bumps a shared counter, and only the last one triggers
        // onAllAnimationsEnd; a group that references no ids never triggers it.
        val totalViews = group.referencedIds.size
        var completedAnimations = 0
        group.referencedIds.forEach { id ->
            findViewById<View>(id).slideOutLeft {
                completedAnimations++
                if (completedAnimations == totalViews) {
                    onAllAnimationsEnd()
                }
            }
        }
    }

    /**
     * 校验会员后开始制作
     */
    private fun checkVipAndStart() {
        // VIP users start at once; others see the VIP dialog, where success starts making and
        // close does nothing, leaving the preview on screen.
        if (AppStateManager.isVip()) {
            startMaking()
        } else {
            PlaybackManager.showVipDialog(
                this,
                VipViewCommon.Params(
                    VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                    FunctionScene.IMG_TO_VIDEO
                ),
                object : FragmentCallback {
                    override fun onSuccess() {
                        startMaking()
                    }

                    override fun close() {

                    }
                },
            )
        }
    }

    override fun onBackPressed() {
        // While a task is submitting, back only shows the tip; the activity closes when that
        // dialog is dismissed.
        if (viewModel.isSubmitting()) {
            TrackHelper.trackEvent(this.viewModel.getDefaultMessage(), StringDecoder.decode(""), viewModel.getItemLabel())
            showUnfinishedTip()
        } else {
            TrackHelper.trackEvent(this.viewModel.getEmptyValue(), StringDecoder.decode(""), viewModel.getItemLabel())
            // 取消执行，重新选一张图
            val activity = WeakReference(this)

            // The weak reference lets the picker callbacks skip work once this activity is gone.
            // With no current item, back does nothing at all.
            viewModel.getCurrentItem()?.let {
                val isGroup = it.imgType == I2VUploadImgType.GROUP.type
                val checkFace = it.checkFace == 1
                //获取模板
                val ll = it.phToVodGraphDtos.filter { modelItem ->
                    modelItem.combinType == (if (it.imgType == 0) 0 else 1)
                }
                // Templates are filtered by combinType, keeping 0 when imgType is 0 and 1 for any
                // other imgType, then mapped into sample items for the picker.
                val modelList = ll.map { modelItem ->
                    I2VSampleItem(
                        modelItem.graphUrl,
                        modelItem.graphId,
                        modelItem.combinType
                    )
                }
                // Face checking is on only when checkFace equals 1, and single-image mode is the
                // opposite of the group type.
                val i2vImgParam = I2VImgSelectParams(
                    isCheckFace = checkFace,
                    isSingleImgType = !isGroup,
                    sampleList = modelList
                )

                MediaPickHelper.pickImgToVideo(this@I2VMakingActivity, i2vImgParam, false, object :
                    MediaListCallback {
                    // Cancelling the picker closes this screen without calling setResult.
                    override fun cancel()  {
                        activity.get()?.finish()
                    }

                    // A new pick relaunches this screen with material built from the new list and
                    // the same item, then finishes the current instance.
                    override fun onSelect(list: List<LocalMedia>) {
                        activity.get()?.let { selectedActivity ->
                            viewModel.getCurrentItem()?.let { item ->
                                start(
                                    selectedActivity,
                                    I2VHelper.buildRawMaterial(list, item)
                                )
                                selectedActivity.finish()
                            }
                        }
                    }
                })

            }


        }

    }

    /**
     * 未完成提示弹窗
     */
    private fun showUnfinishedTip() {
        // Any dismissal of the tip, however it happens, reports RESULT_OK and closes the screen.
        I2VUnFinishTipDialog.show(this,object : BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * 返回结果给外部界面
     */
    private fun returnResult(videoPath: String) {
        // The status string from the view model goes back under EXTRA_RESULT, paired with
        // RESULT_CANCELED.
        val intent = Intent().apply {
            putExtra(EXTRA_RESULT, videoPath)
        }
        setResult(RESULT_CANCELED, intent)
        finish()
    }


}
