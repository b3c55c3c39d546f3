package unnamed

import java.io.File

/** Hears a file being made: that it started, the file, or the failure. */
interface FileCallback {
    fun onStart()
    fun onSuccess(file: File?)
    fun onError(e: Throwable)
}
