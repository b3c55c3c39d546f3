/*
 * Collects query pairs, signed header pairs and the request body in mutable fields that default to
 * empty, so callers can fill them step by step.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class SignRequestInfo(
    var queryList: ArrayList<Pair<String, String>> = ArrayList(),  //查询参数数组，格式为Pair数组，ArrayList<Pair<String,String>>
    var signedHeadersList: ArrayList<Pair<String, String>> = ArrayList(), //签名头部参数数组，格式为Pair数组，ArrayList<Pair<String,String>>
    var requestBodyStr: String = "" //请求 body
) {
    override fun toString(): String {
        // Both lists print in insertion order, with any duplicate pairs shown as added, and the
        // body string prints whole.
        return StringDecoder.decode("") + queryList +
                StringDecoder.decode("") + signedHeadersList +
                StringDecoder.decode("") + requestBodyStr +
                ")"
    }
}
