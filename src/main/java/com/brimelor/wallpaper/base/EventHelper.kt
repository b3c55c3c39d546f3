package com.brimelor.wallpaper.base

/** Base of the parameter holders that pages fill for their event reports. */
open class EventHelper
