/*
 * Downloads an http(s) URL, or copies a local path, into the target file on a new thread for each
 * call. Progress and the outcome reach the DownloadListener by posting to the main looper. Any
 * exception in the worker, including a failed HTTP status, ends in onFailure, and success passes
 * the target path to onDownloaded.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/** Hears a download: its progress, and the saved file's path or the failure (on the main thread). */
interface DownloadListener<T> {
    fun onProgress(done: Int, total: Int)
    fun onFailure()
    fun onDownloaded(o: T)
}

/** Fetches [url] (http(s), or a local file, which is copied) into [target] on a background thread. */
object Downloader {
    private val client by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    fun download(url: String, target: String, listener: DownloadListener<String>) {
        Thread {
            val ok = runCatching {
                val file = File(target).apply { parentFile?.mkdirs() }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body
                        check(response.isSuccessful && body != null) { "HTTP ${response.code}" }
                        // contentLength is -1 when the server gives no length, so onProgress can
                        // then receive -1 as the total.
                        val total = body.contentLength().toInt()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var done = 0
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // The running count is copied into a val so that each posted
                                    // callback reports the count at this point. Reading done when
                                    // the callback later runs would give a later count.
                                    val d = done
                                    main.post { listener.onProgress(d, total) }
                                }
                            }
                        }
                    }
                } else {
                    File(url).copyTo(file, overwrite = true)
                }
            }.isSuccess
            main.post { if (ok) listener.onDownloaded(target) else listener.onFailure() }
        }.start()
    }
}
