/*
 * Shows a picture laid over a looping video. The presenter supplies the image and material data.
 * The image view is sized and loaded once the play area has been measured, and ExoPlayer plays
 * either a cached or a remote clip. initView loads the presenter data before any view reads it,
 * then records the image's starting x and y after layout and builds the player. Playback follows
 * the activity lifecycle, and Save passes the image's current x and y to the presenter.
 */
package com.pridario.show.mixvideo.mix_video_img

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pridario.show.R
import com.pridario.show.mixvideo.mix_video_img.presenter.MixVideoImgResultPresenter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.functions.mix_video_img.view.TouchImageView

import java.io.File

import com.bumptech.glide.Glide

/**
 * 动态融图：融合结果页
 */
class MixVideoImgResultAct : BaseActivity() {

    /**
     * Lazy, so the presenter is created on first use, which is the loadData call in initView.
     */
    private val presenter by lazy {
        MixVideoImgResultPresenter(this)
    }

    /**
     * Built on first access, which happens in setupVideoPlayer; REPEAT_MODE_ONE loops the single
     * clip.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        // This runs on every change to READY, so playback resumes whenever the
                        // player becomes ready while it is meant to play.
                        if (!exoPlayer.isPlaying && exoPlayer.playWhenReady) {
                            exoPlayer.play()
                        }
                        // Called on each transition to READY, not only the first.
                        onPlayerReady()
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_mix_video_img_result_layout
    }

    override fun initView() {
        super.initView()
        // Called before setupVideoPlayer, which returns early when the presenter gives no material
        // bean.
        presenter.loadData()

        // Posting waits until the view has been laid out, so x and y hold real positions rather
        // than zeros.
        findViewById<TouchImageView>(R.id.imgPhoto).post {
            logInitialState()
        }

        setupVideoPlayer()

    }

    override fun initObservers() {
        super.initObservers()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            onBackClicked(it)
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            onSaveClicked(it)
        }
    }

    override fun initData() {
        super.initData()
        //页面初始化完成后，动态设置ImageView的宽高
        findViewById<ConstraintLayout>(R.id.clPlayView)?.post {
            applyImageSize()
        }
    }

    fun getPlayViewWidth(): Int {
        // Falls back to 1080 only when the view is missing; an unmeasured view returns 0.
        return findViewById<ConstraintLayout>(R.id.clPlayView)?.measuredWidth ?: 1080
    }


    override fun onStart() {
        super.onStart()
        exoPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        // pause clears playWhenReady, so the READY listener does not resume playback while the
        // activity is stopped.
        if (exoPlayer.isPlaying || exoPlayer.playWhenReady) {
            exoPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be prepared or played again.
        exoPlayer.release()
    }

    /**
     * 视频播放就绪
     */
    private fun onPlayerReady() {
    }

    /**
     * 记录初始状态
     */
    private fun logInitialState() {
        // x and y include translation, while left and top are layout bounds, so the log shows
        // both.
        Tag.instance.logAndToast("初始状态 图像的 x：${findViewById<TouchImageView>(R.id.imgPhoto).x}  y:${findViewById<TouchImageView>(R.id.imgPhoto).y}   left:${findViewById<TouchImageView>(R.id.imgPhoto).left}  top:${findViewById<TouchImageView>(R.id.imgPhoto).top}")
        // 将初始位置数据传递给Presenter
        presenter.setInitialPosition(
            findViewById<TouchImageView>(R.id.imgPhoto).x,
            findViewById<TouchImageView>(R.id.imgPhoto).y,
        )
    }

    /**
     * 应用图片显示大小
     */
    private fun applyImageSize() {
        try {
            //父容器实际宽度
            val parentWidth: Int = findViewById<ConstraintLayout>(R.id.clPlayView).measuredWidth
            //从Bean中获取图片文件路径和尺寸
            val bean = presenter.getImageFileBean()
            val filePath = bean?.imageFilePath ?: ""
            // A missing bean gives an empty path and zero sizes. A zero width makes the division
            // below throw ArithmeticException, which the catch swallows, leaving the view unsized
            // and unloaded.
            val originalWidth = bean?.width ?: 0
            val originalHeight = bean?.height ?: 0
            //目标宽度：父容器的三分之二
            val targetWidth = (parentWidth / 3) * 2
            //按原始图片宽高比等比缩放，避免变形
            val targetHeight = originalHeight * targetWidth / originalWidth
            //动态设置Imageview 宽高
            val params = findViewById<TouchImageView>(R.id.imgPhoto).layoutParams
            params.width = targetWidth
            params.height = targetHeight
            // Reassigning layoutParams requests a new layout with the computed size.
            findViewById<TouchImageView>(R.id.imgPhoto).layoutParams = params
            Tag.instance.logAndToast("接收到的图片路径：$filePath")
            //从 Bean 获取图片文件路径后，用 ImageLoader 加载到 ImageView
            Glide.with(this).load(File(filePath)).into(findViewById<TouchImageView>(R.id.imgPhoto))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 设置视频播放器
     */
    private fun setupVideoPlayer() {
        // 从presenter获取数据
        val materialBean = presenter.getMaterialBean() ?: return
        // 设置播放视图
        findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM //处理画面模式为填满
            useController = false // 隐藏默认的播放控制器
        }
        //素材缓存文件路径
        val path = "${externalCacheDir?.absolutePath}${File.separator}material${File.separator}${materialBean.materialId}.mp4"
        //网络视频地址
        val uri = materialBean.mixVideoUrl
        val tempFile = File(path)
        //若素材在本地，则直接播放本地视频
        val mediaUri = if (tempFile.exists()) {
            Uri.fromFile(tempFile)
        } else {
            Uri.parse(uri)
        }

        mediaUri?.let {
            exoPlayer.prepare()
            // Attaching the player shows its frames; playback starts when onStart calls play.
            findViewById<StyledPlayerView>(R.id.surfaceView).player = exoPlayer
            val mediaItem = MediaItem.fromUri(it) // mediaUri 为播放视频的地址
            exoPlayer.setMediaItem(mediaItem) // 将视频源设置给 Player
        }


    }

    /**
     * 返回按钮点击事件
     * 1、关闭当前页
     */
    private fun onBackClicked(view: View?) {
        finish()
    }

    /**
     * 保存按钮点击事件
     */
    private fun onSaveClicked(view: View?) {
        //记录当前位置并交给 Presenter 处理
        Tag.instance.logAndToast(
            "当前图像的 x：${findViewById<TouchImageView>(R.id.imgPhoto).x}  y:${
                findViewById<TouchImageView>(R.id.imgPhoto).y
            }   left:${findViewById<TouchImageView>(R.id.imgPhoto).left}  top:${
                findViewById<TouchImageView>(R.id.imgPhoto).top
            }"
        )
        // The current x and y go to savePosition, and only afterwards is applyPosition called.
        presenter.savePosition(
            findViewById<TouchImageView>(R.id.imgPhoto).x,
            findViewById<TouchImageView>(R.id.imgPhoto).y
        )
        presenter.applyPosition()
    }
}
