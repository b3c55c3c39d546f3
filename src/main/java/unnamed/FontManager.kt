package unnamed

import android.content.Context
import java.io.File

/** The fonts the app downloads for its name pictures, kept in one folder of the app's files. */
class FontManager(context: Context) {
    /** The folder the fonts are downloaded to. */
    val fontUrl: String = File(context.filesDir, StringDecoder.decode("")).apply { mkdirs() }.path

    /** The font [name] when it has been downloaded before, else null. */
    fun getFontFile(name: String): File? = File(fontUrl, name).takeIf { name.isNotEmpty() && it.isFile }
}

fun String?.hasValue(): Boolean = !isNullOrEmpty()
