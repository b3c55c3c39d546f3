/*
 * Keeps the result page's video and its source, and sends the page's tracking events with that
 * source. It also saves the video, posting each outcome to saveStateLiveData as a state and a
 * string.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import unnamed.EventTracker2
import unnamed.MediaSaver
import unnamed.SaveCallback
import unnamed.StringDecoder

/** The image-to-video result: the video, where the page was opened from, and saving the video once. */
class I2VResultVM : ViewModel() {

    enum class SaveState { SUCCESS, FAILED, SAVED }

    var resultVideo: I2VTaskResultVideo? = null
    var source: String = ""
    var autoSave: Boolean = true
    val trackPage = StringDecoder.decode("")
    val trackSource get() = source
    val saveStateLiveData = MutableLiveData<Pair<SaveState, String>>()
    private var saved = false

    fun reportEvent(element: String, action: String) = EventTracker2.send(
        trackPage, EventTracker2.props("element" to element, "action" to action, "source" to source)
    )

    fun saveVideo(context: Context) {
        // Once a save has succeeded, later calls post SAVED and do not save again.
        if (saved) {
            saveStateLiveData.value = SaveState.SAVED to ""
            return
        }
        val url = resultVideo?.url.orEmpty()
        MediaSaver.saveVideo(context, url, object : SaveCallback {
            override fun onSuccess() {
                saved = true
                saveStateLiveData.value = SaveState.SUCCESS to url
            }

            override fun onError(error: MediaSaveError) {
                // A failure leaves saved false, so another call tries again. Here the string is
                // the error's enum name, whereas success carries the url.
                saveStateLiveData.value = SaveState.FAILED to error.name
            }
        })
    }
}
