/*
 * Posts one query for a single task, identified by both a numeric id and a task id string, and
 * suspends the caller until the continuation is resumed. The response's status string picks the
 * TaskState: one value gives Success, one gives Failed, one gives Pending, and any other value
 * also gives Failed. If the request or parsing throws, QuerySpecifyTaskErrorHandler resumes the
 * same continuation with Failed.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AppLog
import unnamed.RequestParams
import unnamed.StringDecoder
import unnamed.TaskState

/**
 * Description: 查询单个任务的处理结果
 */
suspend fun querySpecifyTask(
    id: Int,
    taskId: String,
) = suspendCoroutine<TaskState<I2VTaskResult>> {
    // scopeNet runs the request in its own scope, so the outcome reaches the caller by resuming
    // the captured continuation rather than as the block's return value.
    scopeNet {
        // await suspends until the body is parsed into I2VTaskResult, and a failure here skips
        // straight to the catch handler.
        val result = Post<I2VTaskResult>(StringDecoder.decode("")) {
            setBody(
                RequestParams(
                    StringDecoder.decode("") to id,
                    StringDecoder.decode("") to taskId,
                )
            )
        }.await()
        AppLog.debug(
            StringDecoder.decode(""),
            StringDecoder.decode("") + id +
                StringDecoder.decode("") + taskId + StringDecoder.decode("") +
                result.taskStatus + StringDecoder.decode("") + result.model +
                StringDecoder.decode("") + result.requestId
        )
        // The server may leave the id blank; fall back to the queried task id
        if (result.id.isEmpty()) result.id = taskId
        // Exactly one branch resumes, because suspendCoroutine throws if a continuation is resumed
        // twice.
        when (result.taskStatus) {
            StringDecoder.decode("") -> it.resume(TaskState.Success(result))
            StringDecoder.decode("") -> it.resume(TaskState.Failed(result.id, result.taskStatusMsg))
            // Pending still carries the whole result, not just its id.
            StringDecoder.decode("") -> it.resume(TaskState.Pending(result))
            else -> it.resume(TaskState.Failed(result.id, result.taskStatusMsg))
        }
    }.catch(QuerySpecifyTaskErrorHandler(id, taskId, it))
}
