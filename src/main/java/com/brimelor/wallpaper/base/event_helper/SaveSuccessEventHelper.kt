/*
 * Save-success event payload with two string fields, both defaulting to empty.
 */
package com.brimelor.wallpaper.base.event_helper

import com.brimelor.wallpaper.base.EventHelper

class SaveSuccessEventHelper : EventHelper() {
    var unlockScene: String = ""

    var ageId: String = ""

}
