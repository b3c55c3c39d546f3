/*
 * Wraps one lazily built ExoPlayer that loops a single item at the volume given to the
 * constructor, which defaults to 0f, meaning muted. When the activity is an AppCompatActivity, a
 * lifecycle observer plays on resume, pauses on pause and releases on destroy. For any other
 * Activity no observer is added, and release2 is the only release path. Each public play method
 * turns off the controller, sets zoom resizing and posts the start to the view, which then binds
 * the player, sets the item, prepares and plays. Media can come from a resource id, a URL, or a
 * local video found by PlaybackManager.
 */
package com.dalritro.pipi.wallpaper.functions.video_player

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import unnamed.PlaybackManager
import unnamed.StringDecoder

class MyVideoPlayer(var activity: Activity, private var volume: Float = 0f) {

    //region 基础属性

    private val exoPlayer: ExoPlayer by lazy {
        // The player is created on first access, which may be the observer's onResume rather than
        // a play call.
        ExoPlayer.Builder(activity).build()
            .apply {
                // REPEAT_MODE_ONE restarts the current item each time it ends.
                repeatMode = Player.REPEAT_MODE_ONE
                addListener(object : Player.Listener {

                })
                // The qualified name is needed because inside apply a bare volume refers to the
                // player's own property.
                volume = this@MyVideoPlayer.volume
            }
    }

    //endregion

    //region 生命周期管理

    private val lifecycleObserver: LifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                exoPlayer.play()
            }

            override fun onPause(owner: LifecycleOwner) {
                exoPlayer.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                exoPlayer.release()
            }
        }
    }

    init {
        // Adding an observer to an already resumed lifecycle brings it up to date at once, so
        // constructing this in a resumed activity calls play() right away.
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        // A plain Activity is silently skipped, so the player is not paused or released
        // automatically.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).lifecycle.addObserver(lifecycleObserver)
        }
    }

    //endregion

    //region 播放逻辑

    private fun startPlaybackByResId(
        playerView: StyledPlayerView,
        myVideoPlayer: MyVideoPlayer,
        resId: Int
    ) {
        // The player is attached to the view first, so the surface is ready when prepared frames
        // arrive.
        playerView.player = myVideoPlayer.exoPlayer
        // The URI is the decoded prefix, then the package name, then "/", then the numeric
        // resource id.
        val mediaItem = MediaItem.fromUri(
            StringDecoder.decode("") + myVideoPlayer.activity.packageName + "/" + resId
        )
        // setMediaItem replaces whatever item was playing before, so each call switches the video
        // instead of queueing it.
        myVideoPlayer.exoPlayer.setMediaItem(mediaItem)
        myVideoPlayer.exoPlayer.prepare()
        myVideoPlayer.exoPlayer.play()
    }

    private fun startPlayback(
        playerView: StyledPlayerView,
        myVideoPlayer: MyVideoPlayer,
        mediaItem: MediaItem
    ) {
        playerView.player = myVideoPlayer.exoPlayer
        myVideoPlayer.exoPlayer.setMediaItem(mediaItem)
        myVideoPlayer.exoPlayer.prepare()
        myVideoPlayer.exoPlayer.play()
    }

    private fun attachMedia(playerView: StyledPlayerView, mediaItem: MediaItem) {
        playerView.useController = false
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Posting defers playback to the view's message queue, after the work currently running on
        // the UI thread.
        playerView.post {
            startPlayback(playerView, this, mediaItem)
        }
    }

    //endregion

    //region 公开方法

    fun playResourceId(playerView: StyledPlayerView, resId: Int) {
        playerView.useController = false
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView.post {
            startPlaybackByResId(playerView, this, resId)
        }
    }

    fun playUrl(playerView: StyledPlayerView, url: String) {
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        attachMedia(playerView, mediaItem)
    }

    fun playLocalVideo(context: Context, playerView: StyledPlayerView) {
        val video = PlaybackManager.findLocalVideo(context)

        // If findLocalVideo returns null, the fallback URI is built from the package name between
        // two decoded strings.
        val mediaItem = (video?.let { MediaItem.fromUri(Uri.fromFile(it)) })
            ?: MediaItem.fromUri(StringDecoder.decode("") + activity.packageName + StringDecoder.decode(""))
        attachMedia(playerView, mediaItem)
    }

    fun release2() {
        exoPlayer.release()
    }

    //endregion
}
