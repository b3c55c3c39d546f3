/*
 * A centered popup asks the user whether to leave or stay, and its message is built around the
 * recommended hairstyle's extName. Both buttons log a tracking event from the same ParamsBean
 * fields and then dismiss the popup, but only the stay button sets the retained flag first. After
 * dismissal, onDismiss10 reads that flag to call either onRetain or close on the callback, and
 * onDismiss logs another event. Views are looked up by id through a per-instance cache that
 * clearViews empties.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.StringDecoder

/**
 * @description:离开页面时挽留弹窗
 */
class Retain4CloseDialog(activity: Activity, private var params: ParamsBean, var callback: Callback2) :
    BaseCenterPopupView(activity) {
    /**
     * Holds the values read for the message and the tracking parameters. tony supplies extName and
     * an optional hairResultBean whose missing materialId or name is logged as empty, while
     * recommendTony only feeds the message.
     */
    @Keep
    data class ParamsBean(
        var tony: HairChangeBean,
        var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var unLockTony: String,
        var recommendTony: HairChangeBean,
    )

    /**
     * Receives the outcome after the popup is dismissed: onRetain if the stay button was pressed,
     * close for any other dismissal.
     */
    interface Callback2 {
        fun onRetain()
        fun close()
    }

    /**
     * Maps view ids to views already found, so repeated getCachedView calls skip findViewById.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Set when the user chose to stay; decides which callback runs after dismissal
    private var retained = false

    override fun getImplLayoutId() = R.layout.dialog_retain_for_close

    /**
     * The casts to TextView throw if an id is absent from the layout, because getCachedView then
     * returns null.
     */
    override fun onCreate() {
        super.onCreate()
        (getCachedView(R.id.tvMessage) as TextView).text =
            StringDecoder.decode("") + params.recommendTony.extName + StringDecoder.decode("")
        (getCachedView(R.id.tvExit) as TextView)
            .setOnClickListener {
                EventTracker2.log(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params.tony.extName,
                        cid = AppStateManager.getGender().code,
                        pic = params.tony.hairResultBean?.materialId ?: "",
                        mid = params.fromPageTag.info,
                        said = params.tony.hairResultBean?.name ?: "",
                        sd = params.unLockTony,
                        sm = "${params.gender}"
                    )
                )

                // Exit leaves retained false, so this dismissal ends in callback.close().
                dismissPopup()
            }

        (getCachedView(R.id.tvRetain) as TextView)
            .setOnClickListener {
                EventTracker2.log(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params.tony.extName,
                        cid = AppStateManager.getGender().code,
                        pic = params.tony.hairResultBean?.materialId ?: "",
                        mid = params.fromPageTag.info,
                        said = params.tony.hairResultBean?.name ?: "",
                        sd = params.unLockTony,
                        sm = "${params.gender}"
                    )
                )
                // Set before dismissPopup so that onDismiss10 sees true and calls onRetain instead
                // of close.
                retained = true
                dismissPopup()
            }
    }

    override fun onDismiss10() {
        super.onDismiss10()
        if (retained) callback.onRetain() else callback.close()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, whichever way it was triggered, with the same tony-derived
        // fields as the button events.
        EventTracker2.log(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                extName = params.tony.extName,
                cid = AppStateManager.getGender().code,
                pic = params.tony.hairResultBean?.materialId ?: "",
                mid = params.fromPageTag.info,
                said = params.tony.hairResultBean?.name ?: "",
                sd = params.unLockTony,
                sm = "${params.gender}"
            )
        )
    }

    /**
     * Drops the cached references, so later lookups go back to findViewById.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else finds it and caches it only when found. A missing id
     * therefore yields null and is searched again on the next call.
     */
    override fun getCachedView(@IdRes id: Int) = viewCache[id] ?: (findViewById<View>(id)?.also { viewCache[id] = it })
}
