package unnamed

import android.content.Context
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnRenameListener
import java.io.File

/**
 * The app's picture compression: Luban's builder under the names the media helpers use, reporting through the
 * app's [CompressListener].
 */
class ImageCompressor private constructor(context: Context) {
    private val builder = Luban.with(context)

    companion object {
        @JvmStatic fun with(context: Context) = ImageCompressor(context)
        @JvmStatic fun create(context: Context) = with(context)
    }

    fun <T> load(paths: List<T>) = apply { builder.load(paths) }

    /** Pictures up to [sizeKb] kilobytes are kept as they are. */
    fun ignoreBy(sizeKb: Int) = apply { builder.ignoreBy(sizeKb) }
    fun quality(sizeKb: Int) = ignoreBy(sizeKb)
    fun setQuality(sizeKb: Int) = ignoreBy(sizeKb)

    fun setTargetDir(dir: String) = apply { builder.setTargetDir(dir) }

    fun filter(predicate: CompressionPredicate) = apply { builder.filter(predicate) }

    fun setRenameListener(listener: OnRenameListener) = apply { builder.setRenameListener(listener) }
    fun map(listener: OnRenameListener) = setRenameListener(listener)

    fun setCompressListener(listener: CompressListener) = apply {
        builder.setCompressListener(object : OnCompressListener {
            override fun onStart() = listener.onStart()
            override fun onSuccess(index: Int, file: File?) = listener.onSuccess(file)
            override fun onError(index: Int, e: Throwable) = listener.onError(e)
        })
    }

    fun launch() = builder.launch()
}

/** Hears a compression: started, the compressed file, or the failure. */
interface CompressListener {
    fun onStart()
    fun onSuccess(file: File?)
    fun onError(e: Throwable)
}
