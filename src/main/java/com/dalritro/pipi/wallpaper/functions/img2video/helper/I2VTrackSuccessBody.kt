/*
 * Sends the success tracking event for a material inside withIO.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.withIO

internal suspend fun trackSuccessBody(
    materialId: Int?
) = withIO {
    trackSuccessDetails(materialId)
}
