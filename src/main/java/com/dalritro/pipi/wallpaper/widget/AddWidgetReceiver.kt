/*
 * Handles the broadcast sent after a pin-widget request: it reads an integer request code from the
 * intent (default 0), logs it, and records a tracking event only when the code matches
 * QUICK_ENTRY; the companion fields expose the extra key and action as JVM statics for callers
 * building the intent.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.brimelor.wallpaper.base.constants.Tag

import unnamed.EventTracker2
import unnamed.StringDecoder

class AddWidgetReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val requestCodeExtra = StringDecoder.decode("")
        @JvmField
        val actionPinWidget = StringDecoder.decode("")
    }

    private fun trackQuickEntry(code: AddWidgetRequestCode) {
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            EventTracker2.createEventProperties(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null requestCode, which never equals QUICK_ENTRY.code, so nothing
        // is tracked.
        val requestCode = intent?.getIntExtra(requestCodeExtra, 0)
        Tag.logAndToast(StringDecoder.decode("") + requestCode)
        if (requestCode == AddWidgetRequestCode.QUICK_ENTRY.code) {
            trackQuickEntry(AddWidgetRequestCode.QUICK_ENTRY)
        }
    }
}
