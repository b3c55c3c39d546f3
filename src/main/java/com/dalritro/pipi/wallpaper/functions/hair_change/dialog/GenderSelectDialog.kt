/*
 * Bottom popup that asks the user to pick a gender and passes the choice to a callback supplied by
 * the caller. show builds and displays it, and the click handlers reach the two image views
 * through the view cache. Each pick logs an event, calls back, then dismisses, and back presses
 * and dismissal log too.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R

import java.util.LinkedHashMap

import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class GenderSelectDialog(context: Context, private val callback: Callback2<GenderEnum>) : BaseBottomPopupView(context) {

    companion object {
        /**
         * Outside taps cannot close the popup, so the user must pick a gender or press back.
         */
        fun show(context: Context, callback: Callback2<GenderEnum>) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadow(false).isDestroyOnDismiss(false)
                .asCustom(GenderSelectDialog(context, callback))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_change_hair_gender_select

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * When findViewById returns null, the whole method returns null before getOrPut stores
     * anything, so a miss is not cached and is looked up again on the next call.
     */
    override fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId) ?: return null
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * ivMan and ivWoman must exist in the layout as ImageViews, or the cast throws. Tracking runs
     * before the callback, and dismiss comes last.
     */
    override fun initClickListeners() {
        super.initClickListeners()
        (getCachedView(R.id.ivMan) as ImageView).setOnClickListener {
            trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            callback.call(GenderEnum.BOY)
            dismiss()
        }
        (getCachedView(R.id.ivWoman) as ImageView).setOnClickListener {
            trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            callback.call(GenderEnum.GIRL)
            dismiss()
        }
    }

    private fun trackClick(clickName: String, currentPage: String) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""), clickName, currentPage)
        )
    }

    /**
     * Inside an Activity this closes the whole screen and reports the press as handled; otherwise
     * the base class decides.
     */
    override fun onBackPressed(): Boolean {
        trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        if (context is Activity) {
            (context as Activity).finish()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDismiss() {
        super.onDismiss()
        trackClick("", StringDecoder.decode(""))
    }
}
