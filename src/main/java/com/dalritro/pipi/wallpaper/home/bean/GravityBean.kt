package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean
import unnamed.ExecutableItem
import unnamed.StringDecoder

/**
 * 重力bean
 * @param type Int
 * @property id Int
 * @property depth Int
 * @property downloadCount Int
 * @property likeCount Int
 * @property previewImage String?
 * @property size Long
 * @property wallpaperName String?
 * @property imageGroup ArrayList<GravityGroup>?
 * @property maskAble Boolean
 * @property sourceType Int
 * @property xlist ArrayList<Float>?
 * @property fm Boolean
 * @property mb Boolean
 * @property vipFeatures Int
 */
@Keep
class GravityBean(var type: Int = 0) : BaseBean(), ExecutableItem {

    var id : Int = 0
    var depth : Int = 0
    var downloadCount : Int = 0
    var likeCount : Int = 0
    var previewImage : String? = null
    var size : Long = 0L
    var wallpaperName : String? = null
    var imageGroup : ArrayList<GravityGroup>? = null
    var maskAble : Boolean = false
    var sourceType : Int = 0
    var xlist : ArrayList<Float>? = null
    var fm : Boolean = true
    var mb : Boolean = false
    var vipFeatures : Int = 0


    override val itemType: Int get() {
        return type
    }

    override val execId: String get() {
        return id.toString()
    }

    override val execAuthorPhoto: AuthorBean? get() {
        return null
    }

    override val execVipFeatures: Int get() {
        return vipFeatures
    }

    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + id +
                StringDecoder.decode("") + depth + StringDecoder.decode("") +
                downloadCount + StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage + StringDecoder.decode("") +
                size + StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + imageGroup + StringDecoder.decode("") +
                maskAble + StringDecoder.decode("") + sourceType +
                StringDecoder.decode("") + xlist + StringDecoder.decode("") + fm +
                StringDecoder.decode("") + mb + StringDecoder.decode("") + vipFeatures + ")"
    }


}
