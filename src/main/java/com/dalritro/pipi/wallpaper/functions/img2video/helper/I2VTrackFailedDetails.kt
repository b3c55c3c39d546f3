/*
 * Builds a failure tracking event and sends it through EventTracker2 with the gender code, cached
 * material name and failure message.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import org.json.JSONObject
import unnamed.AppStateManager
import unnamed.EventTracker2

internal suspend fun trackFailedDetails(
    materialId: Int?,
    failMsg: String
) {
    EventTracker2.track(
        "",
        JSONObject().apply {
            put("", "")
            put("", "")
            put("", AppStateManager.getGender().code)
            // A null materialId becomes the string "null" through toString, and that string is the
            // lookup key.
            put("", I2VHelper.getMaterialNameById(materialId.toString()))
            put("", "")
            put("", failMsg)
        }
    )
}
