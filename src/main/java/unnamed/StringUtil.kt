package unnamed

/** String checks of the hair change upload: a name that is not safe in an upload key is replaced. */
object StringUtil {
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Whether the text holds anything but ASCII letters, digits, '_' and '-'. */
    fun hasSpecialChars(text: String?): Boolean =
        text != null && text.any { !(it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it == '_' || it == '-') }
}
