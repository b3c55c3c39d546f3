/*
 * Shows the finished image-to-video result: it plays the result video, offers a save button and a
 * row of app shortcuts, and reports analytics for each action. Callers start it through launch or
 * launchAutoSave, which put the video, the source and the auto-save flag into the intent.
 * initViews copies these into I2VResultVM before anything else reads them. The flag picks the
 * reporting path in every handler: StatisticsHelper when true, viewModel.reportEvent when false.
 * Saving runs in the view model, and its outcome comes back through saveStateLiveData to
 * observeSaveState.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vResultBinding
import com.dalritro.pipi.wallpaper.detail.elment.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VResultVM
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppLog as AppLogger
import unnamed.PopupBuilder
import unnamed.StatisticsHelper
import unnamed.StringDecoder
import unnamed.dpToPx
import unnamed.dpToPxFloat
import unnamed.matchesText

class I2VResultActivity :
    BaseNatureActivity<ActivityI2vResultBinding, I2VResultVM>() {

    /**
     * These intent extra keys are shared by both launchers and initViews, so a value is read back
     * only if the key matches in both places.
     */
    companion object {
        private val LOG_TAG = StringDecoder.decode("")
        private val EXTRA_VIDEO = StringDecoder.decode("")
        private val EXTRA_SOURCE = StringDecoder.decode("")
        private val EXTRA_AUTO_SAVE = StringDecoder.decode("")

        /**
         * 启动任务结果页，标记为 true
         * @param context 上下文
         * @param video 任务结果视频
         * @param source 来源
         */
        fun launchAutoSave(context: Context, video: I2VTaskResultVideo, source: String) {
            val intent = Intent(context, I2VResultActivity::class.java)
            intent.putExtra(EXTRA_VIDEO, video)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_AUTO_SAVE, true)
            context.startActivity(intent)
        }

        /**
         * 启动任务结果页，标记为 false
         * @param context 上下文
         * @param video 任务结果视频
         * @param source 来源
         */
        fun launch(context: Context, video: I2VTaskResultVideo, source: String) {
            val intent = Intent(context, I2VResultActivity::class.java)
            intent.putExtra(EXTRA_VIDEO, video)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_AUTO_SAVE, false)
            context.startActivity(intent)
        }
    }

    private var playerMgr: I2VPlayerMgr? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // The view model fields are filled first because the tracking calls below, the click
        // handlers and setupPlayer all read them.
        viewModel.resultVideo = intent.getSerializableExtra(EXTRA_VIDEO) as I2VTaskResultVideo
        viewModel.source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        // An intent without the auto-save extra counts as auto-save, because the default passed
        // here is true.
        viewModel.autoSave = intent.getBooleanExtra(EXTRA_AUTO_SAVE, true)
        if (viewModel.autoSave) {
            StatisticsHelper.trackShow(
                viewModel.trackPage, viewModel.trackSource
            )
        } else {
            viewModel.reportEvent("", StringDecoder.decode(""))
        }
        binding.ivBack.setOnClickListener(onBackClick)
        binding.btnShare.setOnClickListener(onShareClick)
        binding.btnSave.setOnClickListener(onSaveClick)
        // The observer is bound to this activity's lifecycle, so save results are delivered only
        // while the activity is active.
        viewModel.saveStateLiveData.observe(this, observeSaveState)
        setupShareMediaList()
        setupPlayer()
    }

    override fun isFullScreen(): Boolean = false

    private fun setupPlayer() {
        // A player is created only for a non-empty URL that matches the pattern; otherwise the
        // player view gets no video and playerMgr stays null.
        val resultVideo = viewModel.resultVideo ?: return
        val url = resultVideo.url
        if (url.isEmpty() || !url.matchesText(StringDecoder.decode(""))) {
            return
        }
        playerMgr = I2VPlayerMgr(this, lifecycle)
        val playingView = binding.playerView
        // 处理圆角
        playingView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, v.width, v.height,
                    dpToPxFloat(24, v.context)
                )
            }
        }
        // Without clipToOutline the outline would only shape the shadow, and the video would still
        // draw square corners.
        playingView.clipToOutline = true
        // ZOOM fills the whole view and crops the overflow instead of leaving bars, and the
        // playback controls are hidden.
        playingView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playingView.useController = false
        // 设置播放视图
        playerMgr?.playVideo(
            playingView, url
        )
    }

    private fun setupShareMediaList() {
        // The list scrolls horizontally and has a 12dp gap between logos.
        binding.rvShareMedia.linear(RecyclerView.HORIZONTAL).divider {
            orientation = DividerOrientation.HORIZONTAL
            // 分隔宽度 12dp
            setDivider(dpToPx(12, this@I2VResultActivity))
        }.setup {
            addType<AppLinkHelper.AppInfo>(R.layout.item_activity_i2v_result_share_media)
            onBind {
                // 设置logo
                itemView.findViewById<ImageView>(R.id.iv_media_logo).setImageResource(
                    when (getModel<AppLinkHelper.AppInfo>()) {
                        AppLinkHelper.AppInfo.DouYin -> R.mipmap.ic_activity_i2v_result_share_media_douyin
                        AppLinkHelper.AppInfo.KS -> R.mipmap.ic_activity_i2v_result_share_media_kuaishou
                        AppLinkHelper.AppInfo.Wechat -> R.mipmap.ic_activity_i2v_result_share_media_wechat
                    }
                )
            }
            // A tap first records the click and then asks AppLinkHelper to open the app for the
            // tapped entry's AppInfo.
            onClick(R.id.iv_media_logo) {
                StatisticsHelper.trackClick(viewModel.trackPage, StringDecoder.decode(""), viewModel.trackSource)
                AppLinkHelper.openApp(
                    context, getModel<AppLinkHelper.AppInfo>()
                )
            }
        }.models = AppLinkHelper.AppInfo.values().toList()
    }

    private fun showSaveSuccessDialog() {
        // For launches without auto-save, one event is reported when the dialog opens and another
        // from the dialog's callback.
        if (!viewModel.autoSave) {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        PopupBuilder.Builder(this).asCustom(
            MakeResultSaveSuccessDialog(
                this,
                FunctionScene.IMG_TO_VIDEO
            ) {
                if (!viewModel.autoSave) {
                    viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        ).show()
    }

    /**
     * The first value of the pair picks the branch, and the second is the message appended to the
     * failure log. SAVED shows only a toast and opens no dialog.
     */
    private val observeSaveState = Observer<Pair<I2VResultVM.SaveState, String>> {
        when (it.first) {
            I2VResultVM.SaveState.SUCCESS -> {
                showSaveSuccessDialog()
            }

            I2VResultVM.SaveState.FAILED -> {
                ToastUtils.showShort(StringDecoder.decode(""))
                AppLogger.e(LOG_TAG, "${StringDecoder.decode("")}${it.second}")
            }

            I2VResultVM.SaveState.SAVED -> {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    private val onBackClick = View.OnClickListener {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The superclass handles the back press first, and the report is sent afterwards through
        // the still-reachable view model.
        super.onBackPressed()
        if (viewModel.autoSave) {
            StatisticsHelper.trackClick(
                viewModel.trackPage, StringDecoder.decode(""), viewModel.trackSource
            )
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    private val onShareClick = View.OnClickListener {
        if (viewModel.autoSave) {
            StatisticsHelper.trackClick(
                viewModel.trackPage, StringDecoder.decode(""), viewModel.trackSource
            )
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        // The share button opens MainActivity rather than sharing the video directly; sharing to a
        // specific app goes through the logo list.
        startActivity(Intent(this, MainActivity::class.java))
    }

    private val onSaveClick = View.OnClickListener {
        if (viewModel.autoSave) {
            StatisticsHelper.trackClick(
                viewModel.trackPage, StringDecoder.decode(""), viewModel.trackSource
            )
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        // The save result does not come back here; it arrives later through saveStateLiveData and
        // is handled by observeSaveState.
        viewModel.saveVideo(this)
    }
}
