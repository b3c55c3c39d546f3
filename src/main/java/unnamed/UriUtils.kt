package unnamed

import android.net.Uri
import java.io.File

/** A picture's address as the views that load one take it: a file path, or an address that names its scheme. */
object UriUtils {
    fun toUri(path: String?): Uri? = when {
        path.isNullOrEmpty() -> null
        path.contains("://") -> Uri.parse(path)
        else -> Uri.fromFile(File(path))
    }
}
