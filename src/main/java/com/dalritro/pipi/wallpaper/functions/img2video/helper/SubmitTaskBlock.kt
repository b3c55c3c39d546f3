/*
 * Returns a request-configuration lambda that sets a form body with the item's id, the user's
 * image URL, one fixed parameter and the item's prompt. It fits the block parameter of
 * postSubmitTask.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import unnamed.FormData
import unnamed.ParamFactory
import unnamed.RequestBuilder
import unnamed.StringDecoder

internal fun submitTaskBlock(item: I2VListItem, userImgUrl: String): RequestBuilder.() -> Unit {

    // item is captured by reference, so item.id and item.prompt are read each time the lambda
    // runs.
    return {
        setBody(
            FormData(
                ParamFactory.of(StringDecoder.decode(""), item.id),
                ParamFactory.of(StringDecoder.decode(""), userImgUrl),
                ParamFactory.of(StringDecoder.decode(""), StringDecoder.decode("")),
                ParamFactory.of(StringDecoder.decode(""), item.prompt)
            )
        )
    }
}
