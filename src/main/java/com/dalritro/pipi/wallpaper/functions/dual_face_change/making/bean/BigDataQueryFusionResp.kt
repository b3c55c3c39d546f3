/*
 * Carries a fusion job query result: a nullable image URL, plus status text and a numeric status
 * code.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BigDataQueryFusionResp constructor(
    var imageUrl: String?,
    var jobStatus: String,
    var jobStatusCode: Int,
)
