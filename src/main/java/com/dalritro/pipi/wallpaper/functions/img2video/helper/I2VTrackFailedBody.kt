/*
 * Sends the failure tracking event for a material inside withIO.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.withIO

internal suspend fun trackFailedBody(
    materialId: Int?,
    failMsg: String
) = withIO {
    trackFailedDetails(materialId, failMsg)
}
