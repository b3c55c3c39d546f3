/*
 * Logging helper whose entry points route through logAndToast, except loggerE, which writes error
 * logs directly. Every call does nothing unless DeviceConfig reports that logging is enabled.
 */
package com.brimelor.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.DeviceConfig
import unnamed.StringDecoder

object Tag {

    private val defaultTag = StringDecoder.decode("")

    private val defaultLogTag = StringDecoder.decode("")

    private val defaultInfoTag = StringDecoder.decode("")

    private val fallbackTag = StringDecoder.decode("")

    /**
     * Returns the singleton itself, so Tag.instance and Tag are the same object.
     */
    val instance: Tag
        get() = this

    /**
     * The toast sits inside the logging check, so toast=true shows nothing while logging is off.
     */
    fun logAndToast(msg: String, tag: String = defaultTag, toast: Boolean = false) {
        if (DeviceConfig.isLogEnabled()) {
            Log.i(tag, msg)
            if (toast) {
                ToastUtils.showShort(msg)
            }
        }
    }

    fun logWithTag(msg: String, tag: String = defaultLogTag, toast: Boolean = false) {
        logAndToast(msg, tag, toast)
    }

    fun info(msg: String, toast: Boolean = false) {
        logAndToast(msg, defaultInfoTag, toast)
    }

    /**
     * Never toasts, because toast keeps its false default.
     */
    fun log(msg: String) {
        logAndToast(msg, fallbackTag)
    }

    fun loggerE(msg: String) {
        if (DeviceConfig.isLogEnabled()) {
            Log.e(fallbackTag, msg)
        }
    }
}
