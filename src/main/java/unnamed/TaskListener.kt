package unnamed

import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean

/** Hears how an age change task ended. */
interface TaskListener {
    fun onError(error: TaskError)
    fun onSuccess(result: AgeChangeTaskBean)
}
