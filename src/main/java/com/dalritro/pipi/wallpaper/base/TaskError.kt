package com.dalritro.pipi.wallpaper.base

/** Why a making task failed; [message] names it for logs and toasts. */
enum class TaskError {
    OSS_UPLOAD_ERROR,
    TASK_SUBMIT_FAILED,
    TASK_EXECUTE_FAILED,
    TASK_TIME_OUT;

    val message: String get() = name.lowercase()
}
