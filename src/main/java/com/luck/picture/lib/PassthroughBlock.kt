/*
 * Request-builder block that replaces the body with one field carrying the request id.
 */
package com.luck.picture.lib

import unnamed.RequestField
import unnamed.RequestParams
import unnamed.RequestBuilder
import unnamed.StringDecoder

class PassthroughBlock(private val reqId: String) : (RequestBuilder) -> Unit {

    override fun invoke(builder: RequestBuilder) {
        builder.setBody(
            RequestParams(
                RequestField.of(StringDecoder.decode(""), reqId)
            )
        )
    }
}
