/*
 * Request body carrying the image plus the face attribute types to detect.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class TCDetectFaceAttributesRequest(
    val Image: String,
    val FaceAttributesType: String = StringDecoder.decode("")
)
