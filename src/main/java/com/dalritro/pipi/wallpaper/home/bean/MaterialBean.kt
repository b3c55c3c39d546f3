/*
 * Describes one template material with its media addresses, VIP status, face mode and sticker
 * layouts, and exposes it as an ExecutableItem keyed by videoNo. mixVideoUrl and mixImgUrl take
 * the url of the first layout of type 1 or type 2.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout
import unnamed.ExecutableItem
import unnamed.StringDecoder

@Keep
open class MaterialBean(
    val modelCode: String? = "",        //模板编号id
    val gender: Int = -1,
    val activityId: String? = "",       //活动id
    val materialId: String? = "",       //素材id
    val name: String? = "",                 //类型名称
    val thumbUrl: String? = "",             //缩略图地址
    val videoNo: String? = "",          //作品id
    val videoUrl: String? = "",             //视频url
    val vipStatus: Int = 0,               //是否为vip专属
    var isClick: Boolean = false,
    val layoutInfos: List<ImgStickerLayout> = listOf(),//图文贴纸
    val faceType: Int = 0,//接口用于判断是单人还是双人0单人，1双人
    val photoFaceResp: PhotoFaceResp? = null,//faceList 换脸后人脸照片和模板多人脸时分别裁剪的大小
    var redirectInfo: List<RedirectInfo>? = null,
) : BaseBean(), ExecutableItem {

    /**
     * A null videoNo gives an empty id instead of null.
     */
    override val execId: String
        get() = videoNo?:""

    override val execVipFeatures: Int
        get() = vipStatus

    override val extName: String
        get() = name?:""

    override val itemType: Int
        get() = 0

    /**
     * Only faceType 1 counts as dual; any other value, including the default 0, counts as single.
     */
    val isDualFaceType: Boolean
        get() = faceType == 1

    //获取动图地址
    val mixVideoUrl: String
        get() {
            // An empty layout list gives "", but a non-empty list with no type 1 entry throws
            // NoSuchElementException.
            if (layoutInfos.isEmpty()) return ""
            return layoutInfos.firstOrNull { it.type == 1 }?.url ?: throw NoSuchElementException(StringDecoder.decode(""))
        }

    //获取静态图地址
    val mixImgUrl: String
        get() {
            // Same rule for type 2: layouts that are all type 1 make this throw instead of
            // returning "".
            if (layoutInfos.isEmpty()) return ""
            return layoutInfos.firstOrNull { it.type == 2 }?.url ?: throw NoSuchElementException(StringDecoder.decode(""))
        }

}
