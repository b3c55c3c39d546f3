package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.networkv2.SerializationConverter
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.drake.net.Post
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import unnamed.AppStateManager
import unnamed.StringDecoder

/**
 * The hair change of the test group: hairstyle materials to pick from for each level (1 to 3), the material picked,
 * and the results made, kept by level and material so a hairstyle made once is shown again without a new request.
 */
class HairChangeExecTestGroupHolder {
    private val materials = HashMap<Int, List<MaterialBean>>()
    private val beans = (1..3).associateWith { HairChangeBean(it, vipStatus = if (it == 1) 0 else 1) }
    private val cache = HashMap<String, HairResultBean>()
    private var level = 1
    private var selectedMaterial: MaterialBean? = null
    private var onUnlock: ((MaterialBean, Boolean) -> Unit)? = null

    /** Loads the hairstyles of each level for the gender. */
    suspend fun loadMaterials(gender: GenderEnum) = coroutineScope {
        for (type in 1..3) {
            runCatching {
                Post<List<MaterialBean>>(StringDecoder.decode("")) {
                    json(StringDecoder.decode("") to gender.code, StringDecoder.decode("") to type)
                    converter = SerializationConverter()
                }.await()
            }.onSuccess { materials[type] = it }
                .onFailure { if (it is CancellationException) throw it }
        }
    }

    fun getMaterialList(type: Int): List<MaterialBean>? = materials[type]

    fun getCurrentType() = level

    fun getLevel() = level

    fun getSelectedLevel() = level

    fun selectLevel(level: Int) {
        this.level = level
        selectedMaterial = null
    }

    fun getSelectedMaterial() = selectedMaterial

    fun getCurrentMaterial() = selectedMaterial

    /** Picks a hairstyle; a picked one that the user may not use yet is told to the unlock listener. */
    fun selectMaterial(material: MaterialBean, setChanged: Boolean) {
        selectedMaterial = material
        if (setChanged) onUnlock?.invoke(material, material.vipStatus == 0 || AppStateManager.isVip())
    }

    fun setOnUnlockListener(listener: (MaterialBean, Boolean) -> Unit) {
        onUnlock = listener
    }

    fun getCurrentBean(): HairChangeBean = beans.getValue(level)

    fun saveResult(level: Int, materialId: String, result: HairResultBean) {
        beans[level]?.hairResultBean = result
        cache["$level/$materialId"] = result
    }

    fun getResultByLevel(level: Int): HairResultBean? = beans[level]?.hairResultBean

    fun getCurrentResult() = getResultByLevel(level)

    fun getSelectedResult() = getCurrentResult()

    fun getCachedResult(level: Int, materialId: String): HairResultBean? = cache["$level/$materialId"]

    fun getCachedResultUrl(level: Int, materialId: String): String? = getCachedResult(level, materialId)?.resultUrl
}
