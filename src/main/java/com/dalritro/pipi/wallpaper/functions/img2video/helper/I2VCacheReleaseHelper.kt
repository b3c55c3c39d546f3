/*
 * Tracks picked media by file name and deletes their files off the main thread. cacheMedia records
 * an item. releaseCache deletes every tracked file and then clears the map, and removeImmediately
 * untracks and deletes a single item. Both run as coroutines on one shared SupervisorJob scope, so
 * a failed job does not cancel later ones.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 描述: <br/> 图生视频媒体文件缓存释放方案
 */
object I2VCacheReleaseHelper {
    // 缓存管理
    private val mediaCache = ConcurrentHashMap<String, LocalMedia>() // 根据业务需求调整缓存策略

    // 协程作用域
    private val mAsyncScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    // 缓存文件
    fun cacheMedia(mediaItem: LocalMedia) {
        // A later item with the same file name replaces the earlier entry, so only the last path
        // stored under that name gets deleted.
        mediaCache[mediaItem.fileName] = mediaItem
    }

    /**
     * 释放缓存,异步操作
     */
    fun releaseCache() {
        mAsyncScope.launch {
            try {
                // Iterating the ConcurrentHashMap does not throw while other threads add or remove
                // entries.
                for (media in mediaCache.values) {
                    val file = File(media.path)
                    if (file.exists()) {
                        file.delete()
                    }
                    onMediaRemoved(media)
                }
                mediaCache.clear() // 清空缓存
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 单个释放
     */
    fun removeImmediately(mediaItem: LocalMedia) {
        mAsyncScope.launch {
            try {
                mediaCache.remove(mediaItem.fileName)
                val file = File(mediaItem.path)
                if (file.exists()) file.delete()
                onMediaRemoved(mediaItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 单个释放后的回调
     */
    private fun onMediaRemoved(mediaItem: LocalMedia) {
        // 回调接口
    }
}
