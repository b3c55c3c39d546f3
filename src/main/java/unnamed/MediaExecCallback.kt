package unnamed

import com.brimelor.base.tc.DetectResponse

/** Hears a picked picture being prepared and checked: its faces, or why it failed. */
interface MediaExecCallback {
    fun onSuccess(detectResponse: DetectResponse)
    fun onFailed(mediaExecError: MediaExecError)

    /** A failure the user was already told about. */
    fun onFailed() = onFailed(MediaExecError.FAILED)
}

enum class MediaExecError {
    FAILED
}
