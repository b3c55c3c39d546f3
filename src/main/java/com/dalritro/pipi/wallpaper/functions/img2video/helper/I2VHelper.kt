/*
 * Runs image-to-video jobs for the current user: it submits custom or sample tasks, keeps queue
 * positions per task id, and polls one task at a time until the server says it succeeded or
 * failed. Queue state lives in taskPositions, currentTaskId and queueing. queryTaskInQueue fills
 * these from the server and, while anything is queued, starts one polling coroutine that collects
 * pollingFlow every ten seconds. A finished task triggers cancelAction, a tracking report and the
 * callback stored for its id, and then the task's entries are removed. Network calls run in
 * mScopeNet, while reports and polling run on mAsyncScope's IO dispatcher with a SupervisorJob.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import com.drake.net.scope.NetCoroutineScope
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AppLog
import unnamed.AppStateManager
import unnamed.OssUploadManager
import unnamed.StringDecoder
import unnamed.TaskOutcome
import unnamed.UploadCallback
import unnamed.awaitResult

object I2VHelper {
    private val TAG = StringDecoder.decode("")
    private val mScopeNet by lazy { NetCoroutineScope() }
    /**
     * The SupervisorJob keeps one failed report or polling coroutine from cancelling the others
     * launched here.
     */
    private val mAsyncScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * Maps task id to the callback told when polling sees that task finish; an entry is removed
     * only by removeCurrentTask or removeTaskCallback.
     */
    private var callbackMap = HashMap<String, TaskCallback>()
    /**
     * Maps task id to its queue position from the server, with -1 when the position text is not a
     * number; entries are added or overwritten on each queue query and removed only when a
     * finished task is reported.
     */
    private var taskPositions = HashMap<String, Int>()

    /** 素材名称缓存 id -> name */
    private var materialNameCache = HashMap<String, String>()

    //任务回调接口
    interface TaskCallback {
        //制作成功
        fun onSuccess(result: I2VTaskResult)

        //制作失败
        fun onFailed(taskId: String, msg: String)
    }

    /** 查询队列间隔时间 */
    const val POLL_INTERVAL_MS = 10_000L

    //当前用户排队中的任务id
    private var currentTaskId = ""

    //是否正在排队中
    private var queueing = false

    //用户可制作次数
    private var userMakeTimes = 0

    //任务最大数量
    var maxTaskCount = 0
        /**
         * Nothing in this object writes it, so it stays 0 here.
         */
        private set

    //任务轮询job
    private var pollingJob: Job? = null

    //任务结束回调
    var cancelAction: (() -> Unit)? = null

    //把轮询操作放到flow中
    private val pollingFlow = flow<TaskOutcome<I2VTaskResult>> {
        // Ends at once unless a queue query has already set queueing, so a collect started earlier
        // does nothing.
        if (!queueing) return@flow
        delay(POLL_INTERVAL_MS)

        // Each pass picks a task, queries it, emits the outcome, and re-reads the queue only after
        // a terminal outcome, so positions refresh once per finished task rather than every ten
        // seconds.
        while (true) {
            val taskId =
                if (taskPositions.containsKey(currentTaskId)) {
                    currentTaskId
                } else {
                    taskPositions.keys.firstOrNull().orEmpty()
                }
            currentTaskId = taskId

            // No known task is left, so polling stops and queueing is cleared for
            // checkTaskInQueue.
            if (currentTaskId.isEmpty()) {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode(""))
                queueing = false
                return@flow
            }

            val taskPosition = taskPositions[currentTaskId]
            if (taskPosition == null) {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode(""))
                queueing = false
                return@flow
            }

            val state = querySpecifyTask(taskPosition, currentTaskId)
            AppLog.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            emit(state)

            // Progress skips the queue refresh; success and failure re-query the server, which may
            // set queueing to false and end the loop below.
            if (state is TaskOutcome.Success || state is TaskOutcome.Failure) {
                queryTaskInQueue()
            }

            if (!queueing) return@flow
            delay(POLL_INTERVAL_MS)
        }
    }.flowOn(Dispatchers.Default)
        .catch {
            AppLog.error(
                StringDecoder.decode(""),
                StringDecoder.decode("") + currentTaskId + StringDecoder.decode("") + it.message
            )
            notifyFailed(currentTaskId, it.message ?: StringDecoder.decode(""))
        }

    //制作成功
    private fun trackSuccess() {
        // Reads the position now, before removeCurrentTask deletes it, so the report gets the
        // finished task's position even though it is sent later.
        val trackPosition = taskPositions[currentTaskId]
        mAsyncScope.launch {
            I2VRepository.reportTrackSuccess(trackPosition)
        }
    }

    //制作成功
    private fun notifySuccess(id: String, result: I2VTaskResult) {
        cancelAction?.invoke()
        trackSuccess()
        AppLog.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + findCallback(id))
        // The report above is sent even for an empty id; only the callback and the removal need a
        // real id with a registered callback.
        if (id.isEmpty()) return
        val cb = findCallback(id) ?: return
        AppLog.debug(TAG, StringDecoder.decode(""))
        cb.onSuccess(result)
        // Removes by currentTaskId, not by id; the two match when called from querySpecifyTask
        // during polling.
        removeCurrentTask()
    }

    //制作失败
    private fun notifyFailed(id: String, msg: String) {
        cancelAction?.invoke()
        trackFailed(msg)
        AppLog.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + findCallback(id))
        if (id.isEmpty()) return
        val cb = findCallback(id) ?: return
        AppLog.debug(TAG, StringDecoder.decode(""))
        cb.onFailed(id, msg)
        removeCurrentTask()
    }

    //按任务id查找回调
    private fun findCallback(id: String): TaskCallback? {
        return callbackMap[id]
    }

    //制作失败
    private fun trackFailed(msg: String) {
        val trackPosition = taskPositions[currentTaskId]
        mAsyncScope.launch {
            I2VRepository.reportTrackFailed(trackPosition, msg)
        }
    }

    //取消排队和轮询
    private fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    //移除任务信息
    private fun removeCurrentTask() {
        taskPositions.remove(currentTaskId)
        callbackMap.remove(currentTaskId)
    }

    //开始轮询
    private fun startPollingTaskStatus() {
        // At most one polling coroutine runs; a second call while the job is active is ignored.
        if (pollingJob?.isActive == true) return
        AppLog.debug(TAG, StringDecoder.decode(""))
        pollingJob = mAsyncScope.launch {
            // The flow only drives side effects, so collect() drops the emitted outcomes.
            pollingFlow.collect()
        }
    }

    //初始化
    fun init() {
        if (AppStateManager.isAgreementAccepted()) return
        AppLog.debug(TAG, StringDecoder.decode(""))
        queryUserMakeTimes()
        mScopeNet.launch {
            I2VRepository.makeVideoInit2Server()
        }
    }

    //是否次数用尽
    fun isOutOfMakeTimes(): Boolean {
        // userMakeTimes stays 0 until queryUserMakeTimes succeeds, so this reports true before
        // that answer arrives.
        return userMakeTimes <= 0
    }

    //构建制作素材
    fun buildRawMaterial(resultList: List<LocalMedia>, style: I2VListItem): I2VMakeRawMaterial {
        val type: I2VMakeRawMaterial.Type
        val sampleIds = StringBuilder()
        // Stays true only if every item carries a sample origin URL.
        var allFromSample = true

        for (localMedia in resultList) {
            val id = localMedia.i2VSampleOriginUrl

            // Items without an origin URL mark the material CUSTOM and add no id.
            if (id.isNullOrEmpty()) {
                allFromSample = false
                continue
            }

            if (sampleIds.isNotEmpty()) {
                sampleIds.append(StringDecoder.decode(""))
            }

            // The check uses i2VSampleOriginUrl but the appended value is i2VSampleId. For three
            // items where two have origin URLs, the result is CUSTOM with those two ids joined by
            // the separator. An empty list gives SAMPLE with an empty id string.
            sampleIds.append(localMedia.i2VSampleId)
        }

        type = if (allFromSample) {
            I2VMakeRawMaterial.Type.SAMPLE
        } else {
            I2VMakeRawMaterial.Type.CUSTOM
        }
        return I2VMakeRawMaterial(type, sampleIds.toString(), resultList, style)
    }

    /** 根据素材id获取素材名（mtName），优先从缓存查，缓存无则请求 */
    suspend fun getMaterialNameById(id: String): String = suspendCoroutine { cont ->
        // 缓存命中直接返回
        materialNameCache[id]?.takeIf { it.isNotEmpty() }?.let {
            cont.resume(it)
            return@suspendCoroutine
        }

        mScopeNet.launch {
            I2VRepository.getMaterialById(id).cOrEm({
                val name = it.data?.mtName4I2v.orEmpty()
                // The name is cached even when empty; a failed request or an exception resumes
                // with an empty string and caches nothing.
                putMaterialName(id, name)
                cont.resume(name)
            }, {
                cont.resume("")
            })
        }.catch {
            cont.resume("")
        }
    }

    /** 缓存素材名 */
    private fun putMaterialName(id: String, name: String) {
        materialNameCache[id] = name
    }

    //增加制作任务
    fun submitTask(style: I2VListItem, sampleIds: String, callback: TaskCallback) {
        AppLog.debug(TAG, StringDecoder.decode(""))
        mScopeNet.launch {
            I2VRepository.makeCustomVideo2Server(style.i2VSamplesModel, sampleIds).cOrEm({ response ->
                callback.onSuccess(response.data ?: I2VTaskResult())
                // queueing is not changed here, so the polling flow returns at once unless a queue
                // query has already set it.
                startPollingTaskStatus()
            }, { msg ->
                callback.onFailed(msg?.data?.taskId ?: "", msg?.msg ?: StringDecoder.decode(""))
            })
        }.catch {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + netAppException(it))
            // Exceptions are reported with an empty task id.
            callback.onFailed("", netAppException(it))
        }
    }

    //增加样片制作任务
    suspend fun submitSampleTask(style: I2VListItem, sampleId: String): String = suspendCoroutine { configContinuation ->
        AppLog.debug(TAG, StringDecoder.decode(""))
        mScopeNet.launch {
            I2VRepository.makeSampleVideo2Server(style.i2VSamplesModel, sampleId).cOrEm({ mkResponse ->
                mkResponse.data?.result?.taskId.orEmpty().also {
                    configContinuation.resume(it)
                }
            }, { mkResponse ->
                configContinuation.resume(mkResponse?.data?.taskId.orEmpty())
            })
        }.catch {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + netAppException(it))
            configContinuation.resume("")
        }
    }

    //移除指定回调
    fun removeTaskCallback(callback: TaskCallback) {
        // Removes every task id mapped to a callback equal to this one, not just the first match.
        val keys = callbackMap.filterValues { it == callback }.keys
        if (keys.isEmpty()) return
        callbackMap.keys.removeAll(keys)
    }

    //查询用户可做视频的次数
    private fun queryUserMakeTimes() {
        AppLog.debug(TAG, StringDecoder.decode(""))
        mScopeNet.launch {
            I2VRepository.getUserMakeTimes().cOrEm({ response ->
                AppLog.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + response + StringDecoder.decode("") + response.msg
                )
                val i2VUserMakeTimesBean = response.data
                userMakeTimes = if (i2VUserMakeTimesBean != null) {
                    // Remaining uses are allowed minus used; for example 5 allowed and 3 used
                    // gives 2, and 5 and 5 gives 0, which isOutOfMakeTimes treats as used up.
                    i2VUserMakeTimesBean.videoMakeTimes - i2VUserMakeTimesBean.videoMadeTimes
                } else {
                    0
                }
            }, {
                AppLog.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + it?.data + StringDecoder.decode("") + it?.msg
                )
            })
        }.catch {
            it.printStackTrace()
        }
    }

    //查询当前任务信息
    private suspend fun querySpecifyTask(position: Int, currentId: String): TaskOutcome<I2VTaskResult> {
        // The result feeds pollingFlow's emit. Terminal states notify the listener before the
        // suspended caller resumes, and error responses and exceptions become Failure without
        // notifying.
        return suspendCoroutine { continuation ->
            AppLog.debug(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + currentId)
            mScopeNet.launch {
                I2VRepository.queryMakeTaskById(currentId).cOrEm({
                    AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + it)
                    when {
                        it.data!!.isSuccess -> {
                            notifySuccess(currentId, it.data!!)
                            continuation.resume(TaskOutcome.Success(it.data!!))
                        }
                        it.data!!.isFailed -> {
                            notifyFailed(currentId, StringDecoder.decode(""))
                            continuation.resume(TaskOutcome.Failure(StringDecoder.decode("")))
                        }
                        else -> {
                            continuation.resume(TaskOutcome.Progress(it.data!!))
                        }
                    }
                }, {
                    AppLog.error(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + it?.data + StringDecoder.decode("") + it!!.msg
                    )
                    continuation.resume(TaskOutcome.Failure(it.msg))
                })
            }.catch {
                AppLog.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + netAppException(it) + StringDecoder.decode("") + position +
                            StringDecoder.decode("") + currentId
                )
                continuation.resume(TaskOutcome.Failure(netAppException(it)))
            }
        }
    }

    /**
     * 检测任务是否在轮询队列中
     * 默认是false 在获取排队数量后修改为 true/false
     */
    suspend fun checkTaskInQueue(): Boolean {
        AppLog.debug(TAG, StringDecoder.decode(""))
        // Returns false without a network call when no queue query has reported a queued task.
        if (!queueing) {
            AppLog.info(TAG, StringDecoder.decode(""))
            return false
        }
        AppLog.debug(TAG, StringDecoder.decode(""))
        return queryTaskInQueue()
    }

    /**
     * 检测任务是否在轮询队列中
     * 默认是false 在获取排队数量后修改为 true/false
     */
    private suspend fun queryTaskInQueue(): Boolean {
        return try {
            val list = awaitResult {
                I2VRepository.getTasksInQueue().data.orEmpty()
            }
            // Merges positions before queueing changes; an empty list leaves every stored position
            // in place.
            updateTaskPositions(list)

            var isInQueue = list.isNotEmpty()
            // Queued earlier but the server now lists nothing, so the use count is fetched again.
            if (queueing && !isInQueue) {
                // 原本在排队，现服务器返回空，说明任务已结束，刷新可制作次数
                queryUserMakeTimes()
            }
            AppLog.info(TAG, StringDecoder.decode("") + isInQueue)
            queueing = isInQueue
            if (queueing) {
                // Polling starts only while the server still lists tasks; startPollingTaskStatus
                // ignores this call if a job is already running.
                startPollingTaskStatus()
            }
            queueing
        } catch (e: Exception) {
            AppLog.error(TAG, StringDecoder.decode("") + e.message)
            // Any exception reports not queued but leaves queueing unchanged.
            false
        }
    }

    //记录各任务的排队位置
    private fun updateTaskPositions(list: List<I2VWorkItem>) {
        if (list.isEmpty()) return

        list.forEach {
            val key = it.taskId
            // A position of "3" is stored as 3; text that is not a number, such as "abc", is
            // stored as -1.
            val value = it.taskPosition.toIntOrNull() ?: -1
            taskPositions[key] = value
        }
    }

    //上传文件
    suspend fun uploadFile(context: Context, objectKey: String, mediaPath: String) : String = suspendCoroutine{ continuation->
        AppLog.debug(TAG, StringDecoder.decode(""))
        val params = OssParameters().also {
            // The upload target is built from the CDN domain followed by objectKey, and
            // contentType is given the plain domain value.
            it.ossFilePath = OssUploadManager.UrlConfig.cdnDomain + objectKey
            it.contentType = OssUploadManager.UrlConfig.domain
            it.path = mediaPath
        }
        OssUploadManager.upload(context, params, object : UploadCallback {
            override fun onSuccess(response: String) {
                AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + response)
                // Resumes with the response string on success and with an empty string on failure,
                // so callers check for empty rather than catch.
                continuation.resume(response)
            }
            override fun onFailure() {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode(""))
                continuation.resume("")
            }
        })
    }

}
