/*
 * Full-screen popup that loops the video for its CourseType with playback controls and closes from
 * the close button. The player is built lazily when bindViews attaches it to the player view. It
 * is paused and released on dismissal, so each dialog instance plays one session.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.utils.R

@SuppressLint("ViewConstructor")
class CourseVideoDialog(var mContext: Context, var type: CourseType) : BaseFullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course_video
    }

    // 关闭时暂停并释放播放器
    override fun onDismiss3() {
        super.onDismiss3()
        videoPlayer.pause()
        videoPlayer.release()
    }

    override fun bindViews() {
        super.bindViews()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener{
            dismiss()
        }

        findViewById<StyledPlayerView>(R.id.playerView).let {
            it.useController = true
            it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            it.player = videoPlayer
        }
    }

    /**
     * Built on first access. Preparing with playWhenReady set starts playback as soon as enough
     * media is buffered, and REPEAT_MODE_ONE restarts the same item when it ends.
     */
    private val videoPlayer by lazy {
        ExoPlayer.Builder(mContext).build().apply {
            // 设置视频播放模式为循环播放
            repeatMode = Player.REPEAT_MODE_ONE
            // 在准备好后立即播放
            playWhenReady = true
            // 创建媒体项并设置为播放源
            val mediaItem = MediaItem.fromUri(type.url)
            setMediaItem(mediaItem)
            // 设置音量
            volume = 1.0f
            // 准备播放器
            prepare()
        }
    }
}
