package unnamed

import com.luck.picture.lib.entity.LocalMedia

/** Hears the outcome of picking a picture: the picked media, or that the pick was cancelled. */
interface MediaSelectCallback {
    fun onMediaSelected(media: LocalMedia)
    fun cancel()
}
