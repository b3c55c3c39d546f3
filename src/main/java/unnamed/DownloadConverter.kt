/*
 * Writes a successful answer's body into the file named by its RequestBuilder tag and returns that
 * file as the result. Converter.DEFAULT sends File requests here.
 */
package unnamed

import com.drake.net.exception.ConvertException
import java.io.File
import java.lang.reflect.Type
import okhttp3.Response

/** Saves the answer's body to the request's download file and answers with that file. */
class DownloadConverter : Converter {
    @Suppress("UNCHECKED_CAST")
    override fun <R> convert(type: Type, response: Response): R? {
        // A failed status, or a missing builder tag or file, ends in ConvertException before
        // anything is written.
        if (!response.isSuccessful) throw ConvertException(response, "download failed: ${response.code}")
        val target = response.request.tag(RequestBuilder::class.java)?.downloadFile()
            ?: throw ConvertException(response, "no download file set")
        target.parentFile?.mkdirs()
        response.body!!.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        return target as R
    }
}
