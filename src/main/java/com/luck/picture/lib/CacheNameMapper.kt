package com.luck.picture.lib

import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import unnamed.StringMapper

class CacheNameMapper(private val cacheFileName: String) : StringMapper {

    // Logs the incoming name and always maps it to the fixed cache file name
    override fun apply(t: String): String {
        Tag.instance.logAndToast(StringDecoder.decode("") + t)
        return cacheFileName
    }
}
