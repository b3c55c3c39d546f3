package unnamed

import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.FaceTaskVideoInfo
import com.dalritro.pipi.wallpaper.core.SubmitTaskBean

/** Hears a face task: submitted (with its expected processing time), its video ready, or the failure. */
interface SubmitTaskCallback {
    fun onSubmitted(task: SubmitTaskBean)
    fun onVideoReady(videoInfo: FaceTaskVideoInfo)
    fun onFailed(failure: TaskFailure)
}

/** Why a face task failed, with the server's own message where it gave one. */
data class TaskFailure(val error: TaskError, val detail: String? = null) {
    val message: String get() = detail ?: error.message
}
