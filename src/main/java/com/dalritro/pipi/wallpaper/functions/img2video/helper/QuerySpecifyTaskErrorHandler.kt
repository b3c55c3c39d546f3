/*
 * Error callback that querySpecifyTask passes to scopeNet's catch. It logs the ids and the error
 * message, then resumes the suspended query with Failed so the waiting caller returns instead of
 * staying suspended.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.AppLog
import unnamed.StringDecoder
import unnamed.TaskState

class QuerySpecifyTaskErrorHandler(
    private val id: Int,
    private val taskId: String,
    private val cont: Continuation<TaskState<I2VTaskResult>>,
) : Function2<AndroidScope, Throwable, Unit> {

    override fun invoke(scope: AndroidScope, e: Throwable) {
        AppLog.error(
            StringDecoder.decode(""),
            StringDecoder.decode("") + id +
                StringDecoder.decode("") + taskId + StringDecoder.decode("") +
                e.message
        )
        // Failed is keyed by the numeric id as text rather than taskId, and a null message falls
        // back to a decoded default string.
        cont.resume(TaskState.Failed(id.toString(), e.message ?: StringDecoder.decode("")))
    }
}
