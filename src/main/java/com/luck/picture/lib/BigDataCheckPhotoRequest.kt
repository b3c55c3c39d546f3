/*
 * Builds a request block whose body is a BigDataCheckPhotoReq wrapping the given URL suffix.
 */
package com.luck.picture.lib

import com.brimelor.base.bigdata.BigDataCheckPhotoReq
import unnamed.RequestBuilder

internal fun bigDataCheckPhotoRequest(requestUrlSuffix: String): (RequestBuilder.() -> Unit) = {
    body(BigDataCheckPhotoReq(requestUrlSuffix))
}
