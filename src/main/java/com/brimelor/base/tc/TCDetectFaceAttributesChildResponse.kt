/*
 * Holds a face attribute result: image width and height, per-face details, model version, request
 * ID and an optional error.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceAttributesChildResponse(
    val ImageWidth: Int?,
    val ImageHeight: Int?,
    val FaceDetailInfos: List<FaceDetailInfo>?,
    val FaceModelVersion: String?,
    val RequestId: String,
    val Error: TCVisualError?
)
