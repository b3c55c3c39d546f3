package unnamed

/** The kinds of media the picture selector lists. */
object MediaMimeType {
    @JvmStatic
    fun ofImage() = 1

    @JvmStatic
    fun ofVideo() = 2
}
