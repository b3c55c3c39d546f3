/*
 * Collects pollingFlow and routes each PollingState to the helper. Success dispatches success or
 * failure, Loading only logs a warning, and Error logs and dispatches failure. Collect suspends
 * the caller's coroutine as long as the flow emits.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.AppLog
import unnamed.PollingState
import unnamed.StringDecoder

/**
 * 开启轮询
 */
suspend fun I2VHelper.startPollingTaskStatusBlock() {
    // 轮询请求流
    pollingFlow.collect { state ->
        when (state) {
            is PollingState.Success -> {
                val id = state.data.id
                AppLog.i(
                    StringDecoder.decode(""),
                    "${StringDecoder.decode("")}$id${StringDecoder.decode("")}"
                )
                // An empty videoResult is treated as a failed task even though polling reported
                // success.
                if (state.data.videoResult.isEmpty()) {
                    dispatchFailed(id, StringDecoder.decode(""))
                } else {
                    dispatchSuccess(id, state.data)
                }
            }

            is PollingState.Loading -> {
                val id = state.data.id
                AppLog.w(
                    StringDecoder.decode(""),
                    "${StringDecoder.decode("")}$id${StringDecoder.decode("")}"
                )
            }

            is PollingState.Error -> {
                AppLog.e(
                    StringDecoder.decode(""),
                    "${StringDecoder.decode("")}${state.taskId}${StringDecoder.decode("")}${state.message}"
                )
                // A null taskId becomes an empty string so dispatchFailed still runs.
                dispatchFailed(state.taskId ?: "", state.message)
            }
        }
    }
}
