/*
 * Runs one image-to-video job and reports its outcome through LiveData. The caller sets raw
 * material with setRawMaterial and then calls submitTask, which branches on the material's type.
 * The sample path asks I2VHelper for a video URL and waits five seconds before reporting it. The
 * normal path makes one local image (a cached file, a downloaded one, or two images combined),
 * uploads it, and submits it with a callback registered on I2VHelper. Both paths end in
 * handleSuccess or handleFailure, which clear the submitting flag and post to one of the two
 * LiveData streams.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSubmitTaskResp
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VCacheReleaseHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.ImgCombiner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.StringDecoder
import unnamed.AppLog as AppLogger
import unnamed.formatDuration

class I2VMakingVM : ViewModel() {
    companion object {
        private val LOG_TAG = StringDecoder.decode("")
    }

    private val defaultMessage: String = StringDecoder.decode("")
    private val emptyValue: String = StringDecoder.decode("")
    
    /**
     * Receives only the first video of a successful task; observers read it through
     * getVideoLiveData.
     */
    private val videoLiveData = MutableLiveData<I2VTaskResultVideo>()
    /**
     * Receives a status string only when a task fails.
     */
    private val statusLiveData = MutableLiveData<String>()

    /**
     * Set only on the SAMPLE path in submitTask, and read when handleSuccess and formatElapsedTime
     * log the elapsed time.
     */
    private var startTime = 0L
    /**
     * Raised by submitTask or setSubmitting, and lowered by both handleSuccess and handleFailure.
     */
    private var submitting = false
    private var rawMaterial: I2VMakeRawMaterial? = null
    /**
     * Kept in a field so that onCleared can unregister the same instance from I2VHelper.
     */
    private var callback: I2VHelper.TaskCallback? = null
    private var currentItem: I2VListItem? = null
    private var submitResponse: I2VSubmitTaskResp? = null

    override fun onCleared() {
        super.onCleared()
        callback?.let { I2VHelper.removeTaskCallback(it) }
    }

    private fun submitNormalTask(context: Context) {
        AppLogger.debug(LOG_TAG, StringDecoder.decode(""))
        viewModelScope.launch {
            val finalImg = try {
                preProcessingUserImg(context)
            } catch (e: Exception) {
                // A CancellationException is rethrown so that coroutine cancellation still
                // propagates. Any other error is reported through handleFailure and stops the
                // submission before a callback is registered.
                if (e is CancellationException) throw e
                handleFailure(null, e.message.orEmpty())
                return@launch
            }
            // Built only after the image upload succeeds, so a failed upload never reaches
            // I2VHelper.
            callback = object : I2VHelper.TaskCallback {
                override fun onSuccess(task: I2VTaskResult) {
                    handleSuccess(task)
                    AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + task.id + StringDecoder.decode("") + task.videoResult.first().url)
                }

                override fun onFailed(taskId: String, message: String) {
                    handleFailure(null, message)
                    AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + taskId + StringDecoder.decode("") + message)
                }

            }
            callback?.let {
                I2VHelper.submitTask(rawMaterial!!.listItem, finalImg, it)
                // 释放一下缓存
                I2VCacheReleaseHelper.releaseCache()
            }
        }
    }

    private fun submitSampleTask() {
        viewModelScope.launch {
            // The helper returns the video URL directly. The fixed wait below is 5 * 1000 ms,
            // which is five seconds.
            val submitResp = I2VHelper.submitSampleTask(rawMaterial!!.listItem, rawMaterial!!.sampleParam)
            delay(5 * 1000)
            // An empty URL counts as a failure.
            if (submitResp.isNotEmpty()) {
                handleSuccess(I2VTaskResult(videoResult = listOf(I2VTaskResultVideo(url = submitResp))))
            } else {
                handleFailure(null, StringDecoder.decode(""))
            }
        }
    }

    private fun handleSuccess(task: I2VTaskResult) {
        submitting = false
        // The elapsed time is the current time minus startTime, formatted as a duration.
        AppLogger.info(LOG_TAG, StringDecoder.decode("") + rawMaterial!!.listItem.name + StringDecoder.decode("") + (System.currentTimeMillis() - startTime).formatDuration() + StringDecoder.decode("") + task.id + StringDecoder.decode("") + task.videoResult.first().url)
        // postValue can be called from any thread, so the I2VHelper callbacks can report through
        // it.
        videoLiveData.postValue(task.videoResult.first())
    }

    private fun handleFailure(task: I2VTaskResult?, message: String) {
        submitting = false
        AppLogger.error(LOG_TAG, StringDecoder.decode("") + rawMaterial!!.listItem.name + StringDecoder.decode("") + task?.model + StringDecoder.decode("") + message)
        statusLiveData.postValue(StringDecoder.decode(""))
    }

    private suspend fun preProcessingUserImg(touxiang: Context): String {
        val list = rawMaterial!!.mediaList
        // With zero or one image, the first item is uploaded as is. An empty list makes first()
        // throw, and submitNormalTask turns that into handleFailure.
        val medium = if (list.size <= 1) {
            list.first()
        } else {
            // 合成图片
            val img1 = list.first()
            val img2 = list[1]

            // An empty cacheFileName means no local copy exists, so the image's path is downloaded
            // into the cache directory first.
            val localImg1 = if (list.first().cacheFileName.isNullOrEmpty()) {
                downloadImg(touxiang, img1.path)
            } else {
                list.first().cacheFileName
            }
            val localImg2 = if (rawMaterial!!.mediaList[1].cacheFileName.isNullOrEmpty()) {
                downloadImg(touxiang, img2.path)
            } else {
                rawMaterial!!.mediaList[1].cacheFileName
            }
            // Only the first two images are combined. The result is wrapped in a LocalMedia so
            // that the upload call below handles both branches in the same way.
            val conbinedImg = ImgCombiner.combine(touxiang, localImg1, localImg2)
            LocalMedia().apply {
                fileName = conbinedImg.name
                cacheFileName = conbinedImg.absolutePath
            }
        }
        // The returned string becomes finalImg, which is passed to I2VHelper.submitTask.
        return I2VHelper.uploadFile(touxiang, medium.fileName, medium.cacheFileName)
    }

    private suspend fun downloadImg(context: Context, imgUrl: String): String {
        return withContext(Dispatchers.IO) {
            // The download runs on Dispatchers.IO, and await suspends until the file has been
            // written under context.cacheDir.
            val file = Get<File>(imgUrl) {
                setDownloadDir(context.cacheDir)
            }.await()
            file.absolutePath
        }
    }

    private fun formatElapsedTime(): String {
        return StringDecoder.decode("") + (System.currentTimeMillis() - startTime).formatDuration()
    }

    fun isSubmitting(): Boolean {
        return submitting
    }

    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }

    fun getRawMaterial(): I2VMakeRawMaterial? {
        return rawMaterial
    }

    /**
     * Needs setRawMaterial to be called first. With no raw material, the method returns without
     * launching anything.
     */
    fun submitTask(context: Context) {
        submitting = true
        if (rawMaterial == null) {
            return
        }
        viewModelScope.launch {
            if (rawMaterial!!.type == I2VMakeRawMaterial.Type.SAMPLE) {
                startTime = System.currentTimeMillis()
                AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                submitSampleTask()
            } else {
                submitNormalTask(context)
            }
        }
    }

    fun setRawMaterial(rawMaterial: I2VMakeRawMaterial?) {
        this.rawMaterial = rawMaterial
    }

    fun getVideoLiveData(): LiveData<I2VTaskResultVideo> {
        return videoLiveData
    }

    fun getStatusLiveData(): LiveData<String> {
        return statusLiveData
    }

    fun getDefaultMessage(): String {
        return defaultMessage
    }

    fun getItemLabel(): String {
        // Returns an empty string when there is no current item or its label is null.
        return currentItem?.label  ?: ""
    }

    fun getEmptyValue(): String {
        return emptyValue
    }

    fun getCurrentItem(): I2VListItem? {
        return currentItem
    }

    /**
     * Stored apart from rawMaterial.listItem, and only the getters shown here read it.
     */
    fun setCurrentItem(currentItem: I2VListItem?) {
        this.currentItem = currentItem
    }



}
