/*
 * A centered popup that shows the image-selection hint layout for a given scene. It logs a
 * tracking event when it is created and another when it is dismissed. On dismissal it also stores
 * true under hintKey in SettingsStore. The companion's isHintShown reads a stored boolean that
 * defaults to false, so callers can check it before building the popup.
 */
package com.luck.picture.lib.dialog

import android.content.Context
import android.widget.TextView
import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import unnamed.EventTracker3
import unnamed.SceneMapper
import unnamed.SettingsStore
import unnamed.StringDecoder

class ImgSelectHIntDialog(mContext: Context,val scene: FunctionScene):BaseCenterPopupView(mContext) {


    /**
     * Holds the constructor's context so that onDismiss can write the preference after the popup
     * closes.
     */
    private var context: Context
    init {
        context = mContext
    }

    companion object{

        // Preference key recording that the hint has already been shown
        @JvmField
        val hintKey = StringDecoder.decode("")

        fun isHintShown(context: Context):Boolean{
            return SettingsStore.getBoolean(context, StringDecoder.decode(""), false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_img_select_hint
    }

    override fun onCreate() {
        super.onCreate()
        // Tags the event with the scene's label and type from SceneMapper; the dismiss event uses
        // the same fields.
        EventTracker3.trackEvent(StringDecoder.decode(""),
            StringDecoder.decode(""), "", SceneMapper.getSceneLabel(scene),"",SceneMapper.getSceneType(scene))
    }

    override fun onDismiss() {
        super.onDismiss()
        // This is set in onDismiss rather than in the tvSure handler, so it is stored whenever
        // this callback runs, however the popup was closed.
        SettingsStore.putBoolean(context, hintKey, true)
        EventTracker3.trackEvent(StringDecoder.decode(""),
            StringDecoder.decode(""), "", SceneMapper.getSceneLabel(scene),"",SceneMapper.getSceneType(scene))
    }

    override fun bindListeners() {
        super.bindListeners()
        // This only dismisses; the stored flag and the dismiss event come from onDismiss.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }
    }
}
