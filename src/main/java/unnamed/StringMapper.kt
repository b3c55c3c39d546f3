package unnamed

/** Maps one text to another (e.g. a picked file's name to its cache name). */
fun interface StringMapper {
    fun apply(t: String): String
}
