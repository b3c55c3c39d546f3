package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia

/** The pictures the user has picked for dual face changes, newest first, kept in the app's preferences. */
object DualFaceUserImgStore {
    private val key = StringDecoder.decode("")

    fun getMediaList(): List<LocalMedia> =
        GsonUtils.fromJson<List<LocalMedia>>(SPUtils.getInstance().getString(key), object : TypeToken<List<LocalMedia>>() {}.type)
            .orEmpty()

    fun addMedia(media: LocalMedia) = save(listOf(media) + getMediaList().filter { it.path != media.path })

    fun removeMedia(media: LocalMedia) = save(getMediaList().filter { it.path != media.path })

    private fun save(list: List<LocalMedia>) = SPUtils.getInstance().put(key, GsonUtils.toJson(list))
}
