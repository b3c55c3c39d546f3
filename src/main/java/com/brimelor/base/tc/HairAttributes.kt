/*
 * Groups the length, bang and color AttributeItem values for hair.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class HairAttributes(
    val Length: AttributeItem, //长度
    val Bang: AttributeItem, //刘海
    val Color: AttributeItem //发色
){
    /**
     * Each item prints through its own toString, in declaration order, after a decoded label.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + Length +
                StringDecoder.decode("") + Bang +
                StringDecoder.decode("") + Color +
                ")"
    }
}
