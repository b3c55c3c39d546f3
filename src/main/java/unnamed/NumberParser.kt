package unnamed

/** Reads a whole number from text, 0 when there is none. */
object NumberParser {
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
