/*
 * Reads a file on a background task, Base64-encodes its bytes and reports the outcome to a
 * callback through postToMain.
 */
package com.brimelor.base.tc

import android.util.Base64
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.postToMain
import java.io.File
import java.io.FileInputStream
import unnamed.Media2Base64Call

object TCFuncUtils {

    fun media2Base64(path: String, media2Base64Call: Media2Base64Call) {
        executeCached {
            var ok = true
            // This stays an empty string unless the encode step finishes, which happens only on
            // the success path.
            var base64: String? = ""
            try {
                val inputFile = File(path)
                val fis = FileInputStream(inputFile)
                val jpegData = ByteArray(fis.available())
                val jpegLength = fis.read(jpegData)
                fis.close()
                // Only the first jpegLength bytes are encoded. Flag 0 is Base64.DEFAULT, so the
                // output contains line breaks.
                base64 = Base64.encodeToString(jpegData, 0, jpegLength, 0)
            } catch (e: Exception) {
                // Any exception, for example a missing file, turns into a single onFailed call.
                ok = false
            }
            // Exactly one of onFailed or onSuccess is called for each media2Base64 call.
            postToMain {
                if (!ok) {
                    media2Base64Call.onFailed()
                } else {
                    // base64 cannot be null here, because ok is still true only if encodeToString
                    // returned.
                    media2Base64Call.onSuccess(base64!!)
                }
            }
        }
    }

}
