package unnamed

import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean

/**
 * The hair change by stylist level (1 to 3): each level's stylist and the result made for it, the level on screen,
 * and every result kept by level and material so a hairstyle made once is shown again without a new request.
 */
class HairDataHolder {
    private val beans = (1..3).associateWith { HairChangeBean(it, vipStatus = if (it == 1) 0 else 1) }
    private val cache = HashMap<String, HairResultBean>()
    private var selectedLevel = 1

    fun saveResult(level: Int, materialId: String, result: HairResultBean) {
        beans[level]?.hairResultBean = result
        cache[key(level, materialId)] = result
        selectedLevel = level
    }

    fun getResult(level: Int): HairResultBean? = beans[level]?.hairResultBean

    fun findResultByLevel(level: Int) = getResult(level)

    fun hasLevel(level: Int) = getResult(level) != null

    fun getSelectedPosition() = selectedLevel

    fun getSelectedLevel() = selectedLevel

    fun markLevelUsed(level: Int) {
        selectedLevel = level
    }

    fun getCurrentBean(): HairChangeBean = beans.getValue(selectedLevel)

    fun getAppStyle(): HairResultBean? = getResult(selectedLevel)

    fun getCurrentPath(): String? = getResult(selectedLevel)?.resultUrl

    fun getPathByLevel(level: Int, default: String): String? = getResult(level)?.resultUrl ?: default

    fun getCachedResult(level: Int, materialId: String): HairResultBean? = cache[key(level, materialId)]

    fun getCachedResultUrl(level: Int, materialId: String): String? = getCachedResult(level, materialId)?.resultUrl

    private fun key(level: Int, materialId: String) = "$level/$materialId"
}
