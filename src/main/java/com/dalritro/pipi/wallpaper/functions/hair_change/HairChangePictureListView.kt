/*
 * Fits MinePictureListView to the faces kept for hair changes. Items are read from and removed
 * through SpecialEffectsModuleHelper, and this class's own SceneMode, ListConfig and EventCallback
 * are turned into the base view's config and callback types.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.util.AttributeSet
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.MinePictureListView
import com.dalritro.pipi.wallpaper.mine.bean.MinePictureBeanWrapper
import com.luck.picture.lib.entity.LocalMedia

/** The face pictures kept for hair changes (their own store), as the user's picture grid under the names its dialog uses. */
class HairChangePictureListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MinePictureListView(context, attrs) {

    enum class SceneMode { MINE, MAKE }

    data class ListConfig(val mode: SceneMode, val scene: FunctionScene)

    interface EventCallback {
        fun onListChanged()
        fun onItemPicked(media: LocalMedia)
    }

    val selectedItem: LocalMedia?
        @JvmName("selectedItemValue") get() = getSelectedItem()

    override fun loadItems(): ArrayList<MinePictureBeanWrapper> = SpecialEffectsModuleHelper.getFaceList()

    override fun removeItem(index: Int) = SpecialEffectsModuleHelper.removeFaceFromStore(index)

    override fun selectItem(index: Int) {}

    /**
     * Maps the mode by constant name, so each constant here needs a same-named one in
     * MinePictureListView.SceneMode, or valueOf throws IllegalArgumentException.
     */
    fun setConfig(config: ListConfig) =
        setConfig(PictureListConfig(MinePictureListView.SceneMode.valueOf(config.mode.name), config.scene))

    fun setEventCallback(callback: EventCallback) = setEventCallback(object : PictureListCallback {
        override fun onItemPicked(media: LocalMedia) = callback.onItemPicked(media)
        override fun onSelectionChanged() = callback.onListChanged()
    })

    fun setMaterial(material: MaterialBean) = loadMaterial(material)
}
