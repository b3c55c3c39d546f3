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

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures

    override val itemType: Int
        get() = type

    override val execAuthorPhoto: AuthorBean?
        get() = null

    override fun toString(): String {
        return StringDecoder.曓嚫曓嚫曓("") + type + StringDecoder.曓嚫曓嚫曓("") + auhor +
                StringDecoder.曓嚫曓嚫曓("") + downloadCount +
                StringDecoder.曓嚫曓嚫曓("") + elementGroup + StringDecoder.曓嚫曓嚫曓("") + id +
                StringDecoder.曓嚫曓嚫曓("") + likeCount + StringDecoder.曓嚫曓嚫曓("") +
                previewImage + StringDecoder.曓嚫曓嚫曓("") + sourceImage +
                StringDecoder.曓嚫曓嚫曓("") + size + StringDecoder.曓嚫曓嚫曓("") + vipFeatures +
                StringDecoder.曓嚫曓嚫曓("") + wallpaperName +
                StringDecoder.曓嚫曓嚫曓("") + userMake + StringDecoder.曓嚫曓嚫曓("") + make + ")"
    }
}
