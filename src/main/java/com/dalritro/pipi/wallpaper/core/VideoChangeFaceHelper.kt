/*
 * Uploads a local video, submits a face-change job for it and polls the job until a result video,
 * a failure or a timeout. The chain is start → uploadMedia → submitTaskRequest → submitTask, and
 * submitTask calls itself again through postDelayCheck. The job being polled is held in
 * pendingTask, and each poll checks it. The shared cancelled flag stops the chain at each hop, and
 * cancel also asks the server to cancel the pending job.
 */
package com.dalritro.pipi.wallpaper.core

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.base.tc.FaceInfo
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.TaskError
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.OssUploadManager
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.SubmitTaskCallback
import unnamed.TaskFailure
import unnamed.UploadCallback

object VideoChangeFaceHelper {
    /**
     * Checked at every asynchronous hop. start resets it, so only one run at a time is governed by
     * it.
     */
    private var cancelled = false

    /**
     * Polls left before submitTask reports TASK_TIME_OUT. It is reset to 15 on each successful
     * submit, which gives 16 queries with 15 two-second waits, about 30 seconds plus request time.
     */
    var retryCount = 15

    /**
     * The job currently being polled. submitTask compares against it by identity, so clearing or
     * replacing it stops an older polling loop at its next step.
     */
    var pendingTask: SubmitTaskBean? = null

    /**
     * A job is only cancelled on the server if it was already submitted. Before that, the
     * cancelled flag makes the upload and submit callbacks stop the chain.
     */
    fun cancel() {
        cancelled = true
        pendingTask?.let {
            cancelTask(it)
        }
    }

    fun start(
        context: Context,
        params: RequestTaskParams,
        localMedia: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        cancelled = false
        // Internal steps report through this wrapper. After cancel, results are dropped, but
        // pendingTask is still cleared on a final outcome.
        val wrappedCallback = object : SubmitTaskCallback {
            override fun onSubmitted(task: SubmitTaskBean) {
                if (!cancelled) {
                    callback.onSubmitted(task)
                }
            }

            override fun onVideoReady(videoInfo: FaceTaskVideoInfo) {
                pendingTask = null
                if (!cancelled) {
                    callback.onVideoReady(videoInfo)
                }
            }

            override fun onFailed(failure: TaskFailure) {
                pendingTask = null
                if (!cancelled) {
                    callback.onFailed(failure)
                }
            }
        }
        uploadMedia(context, params, localMedia, scene, wrappedCallback)
    }

    private fun submitTask(
        context: Context,
        scene: FunctionScene,
        submitTaskBean: SubmitTaskBean,
        callback: SubmitTaskCallback
    ) {
        // Stops polling after cancel, and also stops a stale loop whose job is no longer the
        // pending one.
        if (cancelled || submitTaskBean !== pendingTask) return
        if (retryCount == 0) {
            Tag.logAndToast(StringDecoder.decode(""))
            callback.onFailed(TaskFailure(TaskError.TASK_TIME_OUT))
            return
        }
        val params = JSONObject()
        params.put(StringDecoder.decode(""), submitTaskBean.jobId)
        params.put(StringDecoder.decode(""), submitTaskBean.processId)
        // The query body carries the job and process ids returned by the submit response.
        RequestSender().queryFaceTask(
            params,
            object : JsonCallback.ResponseListener {
                override fun onSuccess(obj: JSONObject?) {
                    obj?.let {
                        val dataJson = it.optString(StringDecoder.decode(""))
                        val faceTaskResultBean =
                            GsonUtils.fromJson<FaceTaskResultBean?>(
                                dataJson, FaceTaskResultBean::class.java
                            )
                        faceTaskResultBean?.let {
                            Tag.logAndToast(
                                StringDecoder.decode("") + it.jobStatusCode +
                                    StringDecoder.decode("") + it.videoInfo
                            )
                            // Status 2 with a video means done and status 3 means failed. Status 2
                            // without videoInfo falls through and is polled again.
                            if (it.jobStatusCode == 2 && it.videoInfo != null) {
                                callback.onVideoReady(it.videoInfo!!)
                            } else if (it.jobStatusCode == 3) {
                                Tag.logAndToast(StringDecoder.decode("") + it.jobStatus)
                                // 任务异常
                                callback.onFailed(TaskFailure(TaskError.TASK_EXECUTE_FAILED))
                            } else {
                                // Any other status, an unparsable body or a null response
                                // schedules another poll, each costing one retry.
                                postDelayCheck(context, scene, submitTaskBean, callback)
                            }
                        } ?: postDelayCheck(context, scene, submitTaskBean, callback)
                    } ?: postDelayCheck(context, scene, submitTaskBean, callback)
                }

                // Network or server failures are retried the same way rather than ending the task.
                override fun onFailure(obj: JSONObject?) {
                    postDelayCheck(context, scene, submitTaskBean, callback)
                }
            })
    }

    /**
     * Runs the 2-second wait in the block passed to executeCached, then re-enters submitTask
     * through postToMain, so the polls and callbacks come from the block passed to postToMain.
     */
    private fun postDelayCheck(
        context: Context,
        scene: FunctionScene,
        task: SubmitTaskBean,
        callback: SubmitTaskCallback
    ) {
        // Decremented before the wait, so the zero check in the next submitTask call counts this
        // attempt.
        retryCount--
        executeCached {
            Thread.sleep(2000)
            postToMain {
                Tag.logAndToast(StringDecoder.decode(""))
                submitTask(context, scene, task, callback)
            }
        }
    }

    private fun cancelTask(task: SubmitTaskBean) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), task.jobId)
        params.put(StringDecoder.decode(""), task.processId)
        RequestSender().cancelFaceTask(
            params,
            object : JsonCallback.ResponseListener {
                override fun onSuccess(obj: JSONObject?) {
                    Tag.logAndToast(StringDecoder.decode("") + task.jobId + StringDecoder.decode(""))
                }

                override fun onFailure(obj: JSONObject?) {
                    Tag.logAndToast(StringDecoder.decode("") + task.jobId + StringDecoder.decode(""))
                }
            })
        // Cleared without waiting for the cancel response, so any scheduled poll for this job
        // returns at the identity check.
        pendingTask = null
    }


    /**
     * Builds the submit body: the four RequestTaskParams ids plus an inputs array with a single
     * entry holding the uploaded video URL. A face rectangle is added to that entry when detection
     * picked one.
     */
    private fun submitTaskRequest(
        context: Context,
        params: RequestTaskParams,
        videoURL: String,
        media: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        val options = JSONObject()
        options.put(StringDecoder.decode(""), params.activityId)
        options.put(StringDecoder.decode(""), params.materialId)
        options.put(StringDecoder.decode(""), params.innerMaterialId)
        options.put(StringDecoder.decode(""), params.modelCode)
        val inputs = JSONArray()
        val input = JSONObject()
        input.put(StringDecoder.decode(""), videoURL) // 此处值为OSS上传的视频路径
        input.put(StringDecoder.decode(""), StringDecoder.decode(""))
        // With no selected face, the input is sent without a rectangle.
        var faceInfo: FaceInfo? = media.detectResponse?.selectFaceInfo
        if (faceInfo != null) {
            Tag.logAndToast(StringDecoder.decode("") + faceInfo)
            val faceParams = JSONObject()
            faceParams.put(StringDecoder.decode(""), faceInfo.Height)
            faceParams.put(StringDecoder.decode(""), faceInfo.Width)
            faceParams.put(StringDecoder.decode(""), faceInfo.X)
            faceParams.put(StringDecoder.decode(""), faceInfo.Y)
            input.put(StringDecoder.decode(""), faceParams)
        }
        inputs.put(input)
        options.put(StringDecoder.decode(""), inputs)
        RequestSender().submitFaceTask(
            options,
            object : JsonCallback.ResponseListener {
                override fun onSuccess(obj: JSONObject?) {
                    obj?.let {
                        val data = it.optString(StringDecoder.decode(""))
                        val task = GsonUtils.fromJson(data, SubmitTaskBean::class.java)
                        task?.let {
                            // The user cancelled while the submit was in flight, so the new server
                            // job is cancelled right away. The return exits onSuccess, so polling
                            // never starts.
                            if (cancelled) {
                                cancelTask(task)
                                return
                            }
                            Tag.logAndToast(StringDecoder.decode(""))
                            // pendingTask must be set before submitTask, or its identity guard
                            // would return at once.
                            pendingTask = task
                            retryCount = 15
                            callback.onSubmitted(task)
                            // The first query is sent immediately, without the 2-second delay.
                            submitTask(context, scene, task, callback)
                        }
                    }
                }

                override fun onFailure(obj: JSONObject?) {
                    // Only the PORTRAIT_DRIVER scene passes the server's message text on in the
                    // failure.
                    if (scene == FunctionScene.PORTRAIT_DRIVER) {
                        callback.onFailed(
                            TaskFailure(TaskError.TASK_SUBMIT_FAILED, obj?.optString(StringDecoder.decode("")))
                        )
                    } else {
                        callback.onFailed(TaskFailure(TaskError.TASK_SUBMIT_FAILED))
                    }
                }
            })
    }

    /**
     * Uploads the media's cached file. The remote path is the CDN domain followed by the media's
     * file name.
     */
    private fun uploadMedia(
        context: Context,
        params: RequestTaskParams,
        media: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        OssUploadManager.upload(
            context, OssParameters().apply {
                ossFilePath = OssUploadManager.UrlConfig.cdnDomain + media.fileName
                contentType = OssUploadManager.UrlConfig.domain
                path = media.cacheFileName
            },
            object : UploadCallback {
                override fun onFailure() {
                    // There is no cancelled check here. The wrapper from start is what suppresses
                    // this failure after cancel.
                    callback.onFailed(TaskFailure(TaskError.OSS_UPLOAD_ERROR))
                }

                override fun onSuccess(url: String) {
                    // Stops the chain after cancel, so no job is submitted for a finished upload.
                    if (cancelled) return
                    Tag.logAndToast(StringDecoder.decode("") + url)
                    submitTaskRequest(context, params, url, media, scene, callback)
                }
            })
    }
}
