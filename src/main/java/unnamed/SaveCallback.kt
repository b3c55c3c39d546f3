/*
 * Receives the outcome of a save: onSuccess without data, or onError with a MediaSaveError.
 */
package unnamed

import com.brimelor.wallpaper.utils.MediaSaveError

interface SaveCallback {
    fun onSuccess()
    fun onError(error: MediaSaveError)
}
