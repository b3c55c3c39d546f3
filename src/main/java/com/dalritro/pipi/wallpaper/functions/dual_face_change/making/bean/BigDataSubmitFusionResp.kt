/*
 * Serializable response data holding a processing time and a vision process id.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BigDataSubmitFusionResp (
    var processTime : Int,
    var visionProcessId : String
)
