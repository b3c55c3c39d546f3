/*
 * Holds one home-page wallpaper item as a mutable data bean. It also serves it as an
 * ExecutableItem by mapping author, id, vipFeatures and type onto the exec members and itemType.
 * The cover and background URLs are worked out on each read from the first and second entries of
 * imageGroup. toString writes most fields into one string. Most fields start with non-null
 * defaults such as 0, false, empty strings or empty lists, but author, localPathBean and
 * userMakeWallpaperId start as null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean
import unnamed.ExecutableItem
import unnamed.StringDecoder

/**
 * 首页壁纸数据
 */
@Keep
class WallPaperBean(type: Int = 0) : BaseBean(), ExecutableItem {

    var author: AuthorBean? = null

    var categoryId: Int = 0

    var collectNum: Int = 0

    var collectStatus: Boolean = false

    var downloadNum: Int = 0

    var id: Int = 0

    var isClick: Boolean = false

    var isOccupy: Boolean = false

    var isSelect: Boolean = false

    var likeNum: Int = 0

    var likeStatus: Boolean = false

    var localPathBean: LocalPathBean? = null

    //是否为自制壁纸
    var make: Boolean = false

    var startPlayTime: Long = 0

    //是否为用户制作上传的壁纸
    var userMakeWallpaper: Boolean = false

    //用户制作上传的壁纸id
    var userMakeWallpaperId: String? = null

    var vipFeatures: Int = 0

    /**
     * Seeded from the constructor argument, which defaults to 0, but stays writable. itemType
     * reads it live, so reassigning type changes the view type the item reports.
     */
    var type: Int = type

    var videoUrl: String? = ""

    var downloadUrl: String? = ""

    var collectNumStr: String = ""  //收藏个数

    var designer: String = ""

    var pageNo: Int = 0

    var wallpaperExposure: Int = 0

    var wallpaperIntentionPercent: String = ""

    var likeNumStr: String = ""//喜欢使用个数

    var tags: String? = ""      //标签

    var wallpaperImg: String = ""   //壁纸图片url

    var wallpaperName: String = ""  //名称

    /**
     * Nullable and starts empty. bgUrl and coverUrl both fall back to an empty string when it is
     * null or too short.
     */
    var imageGroup: ArrayList<BigImageBean>? = ArrayList()
    var videoSize: String = ""   //视频大小

    var reSizeImg: String = ""//裁剪图
    var videoImg: String? = ""   //视频封面
    var imgUrls: ArrayList<String>? = ArrayList()
    var tagDes: String? = ""   //特征描述
    var tagName: String? = ""   //标签名称
    var tagDayStr: String? = ""   //今日/本周...
    var rowDoc: String? = ""

    var week: String? = ""      //第几周...
    var wds: ArrayList<KeyWordsBean> = ArrayList()
    var previewImage: String? = ""

    override val execAuthorPhoto: AuthorBean? get() = author

    /**
     * Converted on every read, e.g. id 42 gives "42". The default id 0 gives "0", not an empty
     * string.
     */
    override val execId: String get() = id.toString()

    override val execVipFeatures: Int get() = vipFeatures

    override fun toString(): String {
        // Joins the fields in a fixed order, each preceded by a label produced by StringDecoder.
        // It appends itemType last and closes with ")". Nullable fields that are null print as
        // "null".
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + pageNo +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + downloadUrl +
                StringDecoder.decode("") + collectNum +
                StringDecoder.decode("") + collectNumStr +
                StringDecoder.decode("") + designer +
                StringDecoder.decode("") + likeNum +
                StringDecoder.decode("") + likeNumStr +
                StringDecoder.decode("") + tags +
                StringDecoder.decode("") + downloadNum +
                StringDecoder.decode("") + wallpaperImg +
                StringDecoder.decode("") + likeStatus +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + collectStatus +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + videoSize +
                StringDecoder.decode("") + reSizeImg +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + author +
                StringDecoder.decode("") + wallpaperExposure +
                StringDecoder.decode("") + wallpaperIntentionPercent +
                StringDecoder.decode("") + imgUrls +
                StringDecoder.decode("") + tagDes +
                StringDecoder.decode("") + tagName +
                StringDecoder.decode("") + tagDayStr +
                StringDecoder.decode("") + rowDoc +
                StringDecoder.decode("") + week +
                StringDecoder.decode("") + itemType + ")"
    }

    // imageGroup 中第二张图的地址，没有时为空串
    val bgUrl: String
        get() = imageGroup?.let { if (it.size >= 2) it[1]?.imgUrl.orEmpty() else "" }
                .orEmpty()

    // imageGroup 中第一张图的地址，没有时为空串
    val coverUrl: String
        get() = imageGroup?.let {
            // The size guard keeps an empty list from throwing. With exactly one image, coverUrl
            // returns its imgUrl while bgUrl returns "".
            if (it.size >= 1) {
                it[0]?.imgUrl.orEmpty()
            } else ""
        }.orEmpty()

    override val itemType: Int get() {
        return this.type
    }
}
