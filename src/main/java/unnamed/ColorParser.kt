package unnamed

import android.graphics.Color

/** Colors written as text ("#RRGGBB" or a color name); text that is not a color gives black. */
object ColorParser {
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    } catch (e: NullPointerException) {
        Color.BLACK
    }
}

fun String.parseColor(): Int = ColorParser.parseColor(this)
