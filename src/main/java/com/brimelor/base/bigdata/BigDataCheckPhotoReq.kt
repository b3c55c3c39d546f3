/*
 * Builds the request parameters for a photo check from five fixed key-value fields. The fourth
 * field's value is a JSON string that wraps urlSuffix as the single element of an array.
 */
package com.brimelor.base.bigdata

import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject
import unnamed.RequestParams
import unnamed.RequestField
import unnamed.StringDecoder

/**
 * 检测图片的请求类
 */
@Keep
data class BigDataCheckPhotoReq(val urlSuffix: String) : RequestParams(
    RequestField.of(StringDecoder.decode(""), StringDecoder.decode("")),
    RequestField.of(StringDecoder.decode(""), StringDecoder.decode("")),
    RequestField.of(StringDecoder.decode(""), StringDecoder.decode("")),
    RequestField.of(StringDecoder.decode(""), buildRequestJson(urlSuffix)),
    RequestField.of(StringDecoder.decode(""), StringDecoder.decode(""))
) {
    /**
     * This must be static because the superclass constructor call needs it before the instance
     * exists; for example, urlSuffix "a.jpg" becomes an object whose one key maps to ["a.jpg"].
     */
    companion object {
        /**
         * 生成把 urlSuffix 放入 JSON 数组的 JSON 字符串
         */
        fun buildRequestJson(urlSuffix: String) =
            JSONObject()
                .put(StringDecoder.decode(""), JSONArray().put(urlSuffix))
                .toString()
    }
}
