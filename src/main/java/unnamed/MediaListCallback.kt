package unnamed

import com.luck.picture.lib.entity.LocalMedia

/** Hears the pictures picked for a several-picture job, or that the pick was cancelled. */
interface MediaListCallback {
    fun onSelect(list: List<LocalMedia>)
    fun cancel()
}
