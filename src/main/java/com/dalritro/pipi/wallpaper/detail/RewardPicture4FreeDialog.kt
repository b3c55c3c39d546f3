/*
 * In onCreate, fills four text views from Params and wires two clicks. The close image and the
 * done text each call dismiss() and then the matching Callback method. getImplLayoutId supplies
 * the layout in which those ids are looked up.
 */
package com.dalritro.pipi.wallpaper.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R

/** The free gift's reward: its picture text, title, subtitle and count; taking it or closing it is told back. */
@SuppressLint("ViewConstructor")
class RewardPicture4FreeDialog(
    context: Context,
    private val params: Params,
    private val callback: Callback
) : BaseCenterPopupView(context) {

    /**
     * All four fields are plain strings; numStr is shown as given, with no number formatting.
     */
    data class Params(val resText: String, val title: String, val subTitle: String, val numStr: String)

    interface Callback {
        fun close()
        fun done()
    }

    override fun getImplLayoutId() = R.layout.dialog_reward_picture_4_free

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvResText).text = params.resText
        findViewById<TextView>(R.id.tvTitle).text = params.title
        findViewById<TextView>(R.id.tvSubTitle).text = params.subTitle
        findViewById<TextView>(R.id.tvNum).text = params.numStr
        // dismiss() is requested before the callback runs, so the callback starts with the popup
        // already dismissing.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
            callback.close()
        }
        findViewById<TextView>(R.id.tvDone).setOnClickListener {
            dismiss()
            callback.done()
        }
    }
}
