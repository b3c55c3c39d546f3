/*
 * Plays a video URL in a StyledPlayerView through an ExoPlayer that reads through one shared disk
 * cache and fetches anything not yet cached over HTTP. Playback runs only while three flags all
 * hold: the player has reached READY, the host is visible (onVisible/onHidden), and the lifecycle
 * is resumed. Every change to any of these flags goes through updatePlayback, which either plays
 * or pauses. playVideo registers the instance as a lifecycle observer, and ON_DESTROY releases the
 * player. The cache lives in the companion object, is created lazily under a lock, and is released
 * by clearCache on an IO coroutine.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import unnamed.AppLogger
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider as CacheDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory as CachedMediaSourceFactory
import unnamed.LruCacheEvictor
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource as NetworkDataSource
import unnamed.StringDecoder
import com.google.android.exoplayer2.upstream.cache.SimpleCache as VideoCache
import com.google.android.exoplayer2.MediaItem as VideoMediaItem
import com.google.android.exoplayer2.ExoPlayer as VideoPlayer

class I2VPlayerMgr(private val context: Context, private val lifecycle: Lifecycle) :
    LifecycleEventObserver {

    // region 参数
    private var player: VideoPlayer? = null

    // 缓存数据工厂
    private lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    private var playbackPosition = 0L
    private var repeatMode = 0
    private var isReady = false

    /**
     * 播放出错的监听
     */
    var errorListener: ErrorListener? = null

    /**
     * Assigns the lateinit cacheDataSourceFactory during construction, so playVideo can read it
     * without a null check, and the shared cache is opened when the first instance is built.
     */
    init {
        initCacheDataSourceFactory()
    }

    /**
     * Both flags start true, so a player that reaches READY plays right away even if no lifecycle
     * event or onVisible call has come in yet.
     */
    private var isVisible = true
    private var isResumed = true

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    AppLogger.log(TAG, StringDecoder.decode(""))
                    // Buffering only clears the flag and does not pause, so the player keeps
                    // playWhenReady and continues by itself once data arrives.
                    isReady = false
                }

                Player.STATE_READY -> {
                    AppLogger.log(TAG, StringDecoder.decode(""))
                    isReady = true
                    // Reaching READY re-checks the other two flags. For example, a host that is
                    // hidden while loading gets paused here, even though playVideo set
                    // playWhenReady to true.
                    updatePlayback()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // If no listener is set, the error is only passed to the default handler and nothing
            // else reacts.
            errorListener?.onError()
        }
    }

    private fun releasePlayer() {
        player?.let { publicPlayer ->
            playbackPosition = publicPlayer.currentPosition
            repeatMode = publicPlayer.repeatMode
            isVisible = publicPlayer.playWhenReady
            // The listener is detached before release, so the released player sends no more state
            // callbacks into updatePlayback.
            publicPlayer.removeListener(playerListener)
            publicPlayer.release()
        }
        AppLogger.log(TAG, StringDecoder.decode(""))
        player = null
    }

    /**
     * 创建缓存工厂对象，用于播放器初始化时传入
     */
    private fun initCacheDataSourceFactory() {
        val downloadCache = getOrCreateCache(context)
        // 创建用于网络访问的数据源工厂。
        val httpDataSourceFactory = NetworkDataSource.Factory()
        // 设置 ExoPlayer 缓存数据源
        cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * 播放视频
     */
    fun playVideo(
        playerView: StyledPlayerView,
        videoUrl: String
    ) {
        // 注册生命周期监听器
        lifecycle.addObserver(this)

        // 创建媒体源工厂，使用自定义的数据源工厂
        val defaultFactory = CachedMediaSourceFactory(cacheDataSourceFactory)

        // 初始化播放器
        val publicPlayer = VideoPlayer.Builder(context)
            .setMediaSourceFactory(defaultFactory)
            .build()
        // 设置播放器视图
        playerView.player = publicPlayer
        publicPlayer.setVolume(1f)
        //解析视频链接播放
        val mediaItem =
            VideoMediaItem.fromUri(Uri.parse(videoUrl))
        publicPlayer.setMediaItem(mediaItem)
        publicPlayer.setPlayWhenReady(true)
        // Loops the single media item without end.
        publicPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)
        // 监听播放状态
        publicPlayer.addListener(playerListener)
        // 准备播放
        publicPlayer.prepare()
        AppLogger.log(TAG, StringDecoder.decode(""))
        // The player is assigned last, so any updatePlayback call made before this line acts on
        // null and has no effect.
        player = publicPlayer
    }


    private fun updatePlayback() {
        // Example: ready and visible but with the lifecycle paused gives false, so the player
        // pauses.
        if (isReady && isVisible && isResumed) {
            AppLogger.log(TAG, StringDecoder.decode(""))
            player?.play()
        } else {
            AppLogger.log(TAG, StringDecoder.decode(""))
            player?.pause()
        }
    }

    /**
     * 显示位置时候调用播放
     */
    fun onVisible() {
        isVisible = true
        updatePlayback()
    }

    /**
     * 隐藏位置时调用
     */
    fun onHidden() {
        isVisible = false
        updatePlayback()
    }

    interface ErrorListener {
        fun onError()
    }

    /**
     * 监听生命周期
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                AppLogger.log(TAG, StringDecoder.decode(""))
                isResumed = true
                updatePlayback()
            }

            Lifecycle.Event.ON_PAUSE -> {
                AppLogger.log(TAG, StringDecoder.decode(""))
                isResumed = false
                updatePlayback()
            }

            // Releases the player on destroy. The observer stays registered on the lifecycle.
            Lifecycle.Event.ON_DESTROY -> {
                AppLogger.log(TAG, StringDecoder.decode(""))
                releasePlayer()
            }

            else -> {
            }
        }
    }

    companion object {

        private val TAG = StringDecoder.decode("")

        /**
         * One cache instance is held for the whole process and shared by every manager instance.
         */
        private var cacheInstance: VideoCache? = null

        /**
         * 释放视频缓存目录
         */
        fun clearCache() {
            cacheInstance?.let { cache ->
                CoroutineScope(IO).launch {
                    // The release runs off the main thread, and the reference is cleared only
                    // after it finishes.
                    cache.release()  //主动调用 release() 释放文件夹锁。
                    cacheInstance = null
                }
            }
        }

        /**
         * The lock on the companion object stops two threads from each building a cache on the
         * same directory.
         */
        @Synchronized
        fun getOrCreateCache(context: Context): VideoCache {
            if (cacheInstance == null) {
                // 设置缓存目录和大小
                // 创建目录，如果不存在，则会自动创建
                val cacheDirectory = File(context.cacheDir, StringDecoder.decode(""))
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs()
                }
                // 设置缓存大小上限
                val evictor = LruCacheEvictor(100 * 1024 * 1024L)
                // 设置缓存
                cacheInstance =
                    VideoCache(
                        cacheDirectory,
                        evictor,
                        CacheDatabaseProvider(context)
                    )
            }
            return cacheInstance!!
        }
    }

}
