package unnamed

import com.brimelor.base.tc.DetectResponse

/** Hears a face detection: the faces found, or that none could be found. */
interface DetectFaceCallback {
    fun onSuccess(response: DetectResponse)
    fun onFailed()
}
