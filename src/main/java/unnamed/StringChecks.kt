package unnamed

/** Whether an id read from a list is missing. */
fun isEmptyString(text: String?) = text.isNullOrEmpty()

/** Whether a path or name read from a result is there. */
fun String?.hasContent() = !isNullOrEmpty()

/** Whether the text holds a match of the pattern. */
fun String.matchesText(pattern: String) = Regex(pattern).containsMatchIn(this)
