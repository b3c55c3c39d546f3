/*
 * Holds the tracking fields for one effect action alongside the executed item in bean; the
 * predicates classify that item by its runtime type and read its execVipFeatures flag.
 */
package com.dalritro.pipi.wallpaper.detail

import com.brimelor.wallpaper.base.EventHelper
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.ExecInfo

class MakeEffectsExtParams : EventHelper() {
    var bean: ExecInfo? = null
    var objectId = ""
    var activityEnter = ""
    var eventType = ""
    var algExpName = ""
    var objectState = ""
    var nicePayType = ""
    var scene = FunctionScene.UNKNOWN

    fun isStyleDesign() = bean is HairChangeBean
    fun isAgeChange() = bean is AgeChangeBean
    fun isVideoChange() = bean is MaterialBean
    /**
     * A null bean makes both adUnlock and vipUnlock false, and so does any flag value other than 0
     * or 1.
     */
    fun adUnlock() = bean?.execVipFeatures == 0
    fun vipUnlock() = bean?.execVipFeatures == 1
}
