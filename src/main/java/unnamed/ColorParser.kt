package unnamed

import android.graphics.Color

/** Colors written as text ("#RRGGBB" or a color name); text that is not a color (or is empty) gives black. */
object ColorParser {
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: RuntimeException) {
        Color.BLACK
    }
}

fun String.parseColor(): Int = ColorParser.parseColor(this)
