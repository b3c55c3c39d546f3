package com.luck.picture.lib

import unnamed.ParamHelper
import unnamed.ParamWrapper
import unnamed.RequestBuilder
import unnamed.StringDecoder

class PassthroughBlock(private val reqId: String) : (RequestBuilder) -> Unit {

    override fun invoke(builder: RequestBuilder) {
        builder.setPassthroughData(
            ParamWrapper(
                ParamHelper.create(StringDecoder.decode(""), reqId)
            )
        )
    }
}
