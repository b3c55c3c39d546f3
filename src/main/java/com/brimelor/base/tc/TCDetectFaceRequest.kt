/*
 * Face detection request: the image data plus a cap on the number of faces and a minimum face
 * size, both with defaults.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceRequest(

    /**
     * Image 需要分析的 Base64 的图片数据
     */
    var Image: String,
    var MaxFaceNum: Int = 5,
    var MinFaceSize: Int = 34,
)
