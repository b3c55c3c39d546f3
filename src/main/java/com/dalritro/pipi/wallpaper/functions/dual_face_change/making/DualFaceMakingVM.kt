/*
 * Submits a two-face fusion job built from the selected photos' face-detection results and the
 * chosen material, then polls for its result until an image URL arrives, the job fails, or the
 * poll budget runs out. submitTask checks the inputs, posts the request, stores the returned
 * process id and processing time, and starts the polling coroutine in viewModelScope. Every
 * outcome reaches observers through state as Success or ErrorListener, using postValue so it can
 * be set from any thread, while progress carries the processing time in milliseconds.
 * cancelPolling stops only the polling loop.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.viewModelScope
import com.drake.net.Post
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataQueryFusionResp
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataSubmitFusionReq
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataSubmitFusionResp
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.AppLog as AppLogger
import unnamed.AppStateManager
import unnamed.EventTracker2 as EventTracker
import unnamed.RequestParams
import unnamed.SceneMapper
import unnamed.StringDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 双人换脸制作ViewModel，处理任务提交和结果轮询等业务逻辑。
 */
class DualFaceMakingVM : ViewModel() {

    /**
     * The outcome of one job: Success holds the result image URL, and ErrorListener holds a
     * failure message.
     */
    sealed class MakeState {
        data class Success(val imgUrl: String) : MakeState()
        data class ErrorListener(val failMsg: String) : MakeState()
    }

    private val stateData = MutableLiveData<MakeState>() // 制作状态
    private val progressData = MutableLiveData<Long>() // 进度通知

    val state: LiveData<MakeState> get() = stateData
    val progress: LiveData<Long> get() = progressData

    companion object {
        private val emptyText = StringDecoder.decode("")
        /**
         * With pollIntervalMs this gives at most 15 result requests, each after a 2000 ms wait, so
         * polling gives up after about 30 seconds plus request time.
         */
        private var maxPollCount = 15 // 最大轮询次数
        private var pollIntervalMs = 2000L // 轮询间隔（毫秒）
    }

    private var pollJob: Job? = null                            // 轮询任务
    /**
     * Counts the result requests made so far; it goes up by one before each wait-and-request step.
     */
    private var pollCount = 0                               // 当前轮询次数
    private var visionProcessId: String = ""                // 任务ID
    /**
     * Set only when the submit response has a process id, just before polling starts.
     */
    var submitTimeMillis: Long = 0L                         // 提交完成时间戳
    /**
     * Entries with an empty path still add a placeholder to the OSS URL list but are skipped for
     * face boxes and key points.
     */
    var medias = ArrayList<LocalMedia>()                    // 当前选中图和照片
    var material: MaterialBean? = null

    /**
     * 开启任务结果轮询，直到获取结果或超时。
     * 由内部调用
     */
    private fun startTaskCheckLoop() {
        // The budget check and delay come before the first request, so the job is never queried
        // right after submission.
        pollJob = viewModelScope.launch {
            if (pollCount >= maxPollCount) {
                postFailure(StringDecoder.decode(""))
                return@launch
            }
            pollCount++
            // 延时
            delay(pollIntervalMs)

            var originResData = requestTaskResult()
            // Polling ends only on a null response, status code 3, a non-empty imageUrl, or a
            // used-up budget; after the 15th empty result pollCount equals 15 and a failure is
            // posted.
            while (true) {
                if (originResData == null) {
                    postFailure(StringDecoder.decode(""))
                    return@launch
                }
                // A jobStatusCode of 3 ends polling as a failure, while any other code without an
                // image keeps waiting.
                if (originResData.jobStatusCode == 3) {
                    postFailure(StringDecoder.decode(""))
                    return@launch
                }

                if (!originResData.imageUrl.isNullOrEmpty()) {
                    postSuccess(originResData.imageUrl!!)
                    return@launch
                } else {
                    if (pollCount >= maxPollCount) {
                        postFailure(StringDecoder.decode(""))
                        return@launch
                    }
                    pollCount++
                    // 延时
                    delay(pollIntervalMs)
                    originResData = requestTaskResult()
                }
            }
        }
    }

    // 请求任务结果
    private suspend fun requestTaskResult(): BigDataQueryFusionResp? {
        // Turns the callback-style scopeLife request into a suspend call: the continuation resumes
        // with the parsed response, or with null if the request throws, and the loop treats null
        // as a failure.
        return suspendCoroutine {
            scopeLife {
                val data = Post<BigDataQueryFusionResp>(StringDecoder.decode("")) {
                    body = RequestParams(StringDecoder.decode("") to visionProcessId)
                }.await()
                AppLogger.d(StringDecoder.decode(""), data.toString())
                it.resume(data)
            }.catch { _ -> it.resume(null) }
        }
    }

    // 任务成功
    private fun postSuccess(url: String) {
        val scene = FunctionScene.DUAL_FACE_IMG
        // Before posting success, sends a tracking event whose material fields fall back to empty
        // strings when material is null.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.保存图片结果Dto(
                eventId = StringDecoder.decode(""),
                curGenderInfo = StringDecoder.decode(""),
                stylePicTag = StringDecoder.decode(""),
                resultState = "",
                materialChargeType = material?.unlockType()?.des ?: "",
                gender = AppStateManager.getGender().code,
                materialID = material?.videoNo ?: "",
                func = SceneMapper.getSceneName(scene),
                materialName = material?.name ?: "",
                extra = "",
                funcCode = SceneMapper.getSceneCode(scene),
            )
        )
        stateData.postValue(MakeState.Success(url))
    }

    // 任务失败
    private fun postFailure(msg: String) {
        stateData.postValue(MakeState.ErrorListener(msg))
    }

    // 提交任务时判断是否可以提交
    private fun canSubmit(): Boolean {
        // Submission needs a material with both materialId and videoNo and at least one selected
        // media.
        if (material?.materialId.isNullOrEmpty()) return false
        if (material?.videoNo.isNullOrEmpty()) return false
        if (medias.isEmpty()) return false
        return true
    }

    /**
     * 提交换脸任务
     */
    fun submitTask() {
        if (!canSubmit()) {
            postFailure(StringDecoder.decode(""))
            return
        }
        scopeLife {
            val data = Post<BigDataSubmitFusionResp>(StringDecoder.decode("")) {
                body = BigDataSubmitFusionReq(
                    collectOssUrls(),
                    collectFaceBoxes(),
                    collectKeyPoints(),
                    material?.materialId ?: "",
                    material?.videoNo ?: ""
                )
            }.await()

            // Without a process id there is nothing to poll, so the job fails at once.
            if (data.visionProcessId.isEmpty()) {
                postFailure(StringDecoder.decode(""))
                return@scopeLife
            }
            // processTime is treated as seconds; for example, 12 becomes 12000 ms.
            progressData.postValue(data.processTime.toLong() * 1000)
            submitTimeMillis = System.currentTimeMillis()
            // This must be set before startTaskCheckLoop, because requestTaskResult sends it in
            // the request body.
            visionProcessId = data.visionProcessId
            startTaskCheckLoop()  // 启动轮询
        }.catch { throwable ->
            stateData.postValue(MakeState.ErrorListener(StringDecoder.decode("")))
        }
    }

    /**
     * 取消轮询
     */
    fun cancelPolling() {
        // Only the polling coroutine is cancelled, so a submit request that is still in flight is
        // not affected.
        pollJob?.cancel()
    }

    /**
     * Adds one entry per media, using "" when the path is empty, so the list length always equals
     * medias.size.
     */
    private fun collectOssUrls(): List<String> {
        val resList = mutableListOf<String>()
        medias.forEachIndexed { _, media ->
            if (media.path.isNullOrEmpty()) resList.add("")
            else resList.add(
                media.detectResponse.bigDataOssUrl
            )
        }
        return resList
    }

    private fun collectKeyPoints(): List<List<List<Double>>> {
        val result = ArrayList<List<List<Double>>>()
        medias.forEachIndexed { _, media ->
            if (media.path.isNullOrEmpty()) return@forEachIndexed
            // Uses the face the user selected and falls back to the first detected face; a media
            // with neither adds no key points.
            var faceInfo = media.detectResponse.selectFaceInfo
            if (faceInfo == null) {
                faceInfo = media.detectResponse.FaceInfos?.firstOrNull() ?: return@forEachIndexed
            }
            result.add(faceInfo.keyPoints)
        }
        return result
    }

    private fun collectFaceBoxes(): List<List<Int>> {
        val result = ArrayList<List<Int>>()
        medias.forEachIndexed { _, media ->
            if (media.path.isNullOrEmpty()) return@forEachIndexed
            // Uses the same face choice as collectKeyPoints, so boxes and key points come from the
            // same face of each media.
            var faceInfo = media.detectResponse.selectFaceInfo
            if (faceInfo == null) {
                faceInfo = media.detectResponse.FaceInfos?.firstOrNull() ?: return@forEachIndexed
            }
            // Turns X, Y, Width and Height into corner coordinates; for example, X=10, Y=20,
            // Width=100, Height=80 gives [10, 20, 110, 100].
            result.add(
                listOf(
                    faceInfo.X,
                    faceInfo.Y,
                    faceInfo.X + faceInfo.Width,
                    faceInfo.Y + faceInfo.Height,
                )
            )
        }
        return result
    }
}
