/*
 * Holds one wallpaper entry's counts, image addresses, flags and element groups, and presents it
 * as an ExecutableItem by mapping id, vipFeatures and the constructor's type onto the item
 * properties, with no author photo.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean
import unnamed.ExecutableItem
import unnamed.StringDecoder

@Keep
class LandingBean(var type: Int = 0) : BaseBean(), ExecutableItem {

    var auhor: String? = null
    var downloadCount: Int = 0
    var elementGroup: ArrayList<LandingElementGroupBean> = arrayListOf()
    var id: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var sourceImage: String? = null
    var size: Int = 0
    var vipFeatures: Int = 0
    var wallpaperName: String? = null
    var userMake: Boolean = false//是否是用户制作的
    var make: Boolean = false//是否制作过

    /**
     * The numeric id becomes its decimal text, so id 42 gives "42" and the default 0 gives "0".
     */
    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures

    override val itemType: Int
        get() = type

    /**
     * Always null, whatever auhor holds.
     */
    override val execAuthorPhoto: AuthorBean?
        get() = null

    /**
     * Joins every field in declaration order, each preceded by a decoded separator, and ends with
     * a literal closing parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + auhor +
                StringDecoder.decode("") + downloadCount +
                StringDecoder.decode("") + elementGroup + StringDecoder.decode("") + id +
                StringDecoder.decode("") + likeCount + StringDecoder.decode("") +
                previewImage + StringDecoder.decode("") + sourceImage +
                StringDecoder.decode("") + size + StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + userMake + StringDecoder.decode("") + make + ")"
    }
}
