/*
 * Serializable holder for a single mutable request id string.
 */
package com.brimelor.base.bigdata

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BigDataSubmitCheckPhotoResp(
    var requestId: String
)
