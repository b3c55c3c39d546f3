package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/**
 * 拉取某些话题下的壁纸数据
 */
@Keep
class TopicWallPaperBean {
    //是否已关注
    var alreadyConcern:Boolean = false
    //壁纸包id
    var id:Int = 0
    //壁纸列表
    var wallpaperList:ArrayList<WallPaperBean>? = null
    //关注人数
    var concernCount:String =""
    //话题名
    var tagName:String =""
    //简介
    var tagDes:String =""
    //背景图
    var bgImgUrl:String =""
}
