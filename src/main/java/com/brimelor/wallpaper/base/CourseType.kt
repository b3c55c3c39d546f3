/*
 * Each constant holds one video address, which is decoded when the enum class is first used, so
 * all 36 addresses are decoded together at that point. Constant names are a feature prefix,
 * usually followed by a suffix such as _FOR_VIVO.
 */
package com.brimelor.wallpaper.base

import unnamed.StringDecoder

/** A how-to video the course dialog plays: the feature and phone maker it is for, and the video's address. */
enum class CourseType(val url: String) {
    ACCESSIBLE_FOR_HONOR(StringDecoder.decode("")),
    ACCESSIBLE_FOR_HW(StringDecoder.decode("")),
    ACCESSIBLE_FOR_OPPO(StringDecoder.decode("")),
    ACCESSIBLE_FOR_VIVO(StringDecoder.decode("")),
    ACCESSIBLE_FOR_XM(StringDecoder.decode("")),
    ASSORTED(StringDecoder.decode("")),
    CUSTOM_ICON(StringDecoder.decode("")),
    FLOAT_FOR_HONOR(StringDecoder.decode("")),
    FLOAT_FOR_HW(StringDecoder.decode("")),
    FLOAT_FOR_OPPO(StringDecoder.decode("")),
    FLOAT_FOR_VIVO(StringDecoder.decode("")),
    FLOAT_FOR_XM(StringDecoder.decode("")),
    MULTICLASS_WALLPAPER(StringDecoder.decode("")),
    /**
     * Not every feature has a constant for every suffix. The NEW_BLUETOOTH_, NEW_SUPER_WIDGET_ and
     * NEW_WIDGET_ groups have no _FOR_HONOR, and PUSH_WIDGET_ has only _FOR_VIVO and _FOR_XM, so
     * code that picks a constant from a feature and a suffix must handle a missing combination.
     */
    NEW_BLUETOOTH_FOR_HW(StringDecoder.decode("")),
    NEW_BLUETOOTH_FOR_OPPO(StringDecoder.decode("")),
    NEW_BLUETOOTH_FOR_VIVO(StringDecoder.decode("")),
    NEW_BLUETOOTH_FOR_XM(StringDecoder.decode("")),
    NEW_SUPER_WIDGET_FOR_HW(StringDecoder.decode("")),
    NEW_SUPER_WIDGET_FOR_OPPO(StringDecoder.decode("")),
    NEW_SUPER_WIDGET_FOR_VIVO(StringDecoder.decode("")),
    NEW_SUPER_WIDGET_FOR_XM(StringDecoder.decode("")),
    NEW_WIDGET_FOR_HW(StringDecoder.decode("")),
    NEW_WIDGET_FOR_OPPO(StringDecoder.decode("")),
    NEW_WIDGET_FOR_VIVO(StringDecoder.decode("")),
    NEW_WIDGET_FOR_XM(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HONOR(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HW(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_OPPO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_VIVO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_XM(StringDecoder.decode("")),
    PUSH_WIDGET_FOR_VIVO(StringDecoder.decode("")),
    PUSH_WIDGET_FOR_XM(StringDecoder.decode("")),
    TEXT_LOCK(StringDecoder.decode("")),
    THEME(StringDecoder.decode("")),
    WIDGET(StringDecoder.decode("")),
    /**
     * WIDGET_FOR_VIVO exists next to a plain WIDGET, so a constant without a suffix and a suffixed
     * one can share a feature.
     */
    WIDGET_FOR_VIVO(StringDecoder.decode(""))
}
