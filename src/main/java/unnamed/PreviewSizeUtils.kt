package unnamed

/** The camera preview's size: its frames are 4:3, as tall as the width allows within the space. */
object PreviewSizeUtils {
    fun getAspectHeight(width: Int, height: Int): Int = minOf(width * 4 / 3, height)
}
