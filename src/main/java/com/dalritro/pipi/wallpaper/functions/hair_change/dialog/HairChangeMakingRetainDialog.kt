/*
 * Shows a centered popup while a hair change is in progress, so the user can either exit or keep
 * waiting. show builds the dialog, keeps a weak static reference to it and hands it to
 * PopupBuilder, and dismissCurrent lets other code close it without holding the instance. The exit
 * button tracks an event, passes true to the callback and dismisses the popup. The retain button
 * only tracks an event and dismisses, so the caller hears only about an exit. onDismiss tracks one
 * more event, and onDestroy clears the static reference.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import java.lang.ref.WeakReference
import unnamed.Callback2
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 换发型进行中挽留弹窗
 */
@SuppressLint("ViewConstructor")
class HairChangeMakingRetainDialog(
    context: Context,
    var paramsBean: HairChangeMakingLoading.ParamsBean,
    private val callback: Callback2<Boolean>
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_making_retain
    }

    override fun initListeners() {
        super.initListeners()
        
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // 点击退出：上报后回调 true 并关闭弹窗
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    paramsBean.tony.extName,
                    genderCode = AppStateManager.getGender().code,
                    fromPage = paramsBean.fromPageTag.info,
                    faceShape = paramsBean.faceShape.toString()
                )
            )
            // The callback runs before dismiss, so the caller gets the exit choice before the
            // onDismiss tracking that dismissing triggers.
            callback.call(true)
            dismiss()
        }
        
        findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            // 点击继续：上报后关闭弹窗
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    paramsBean.tony.extName,
                    genderCode = AppStateManager.getGender().code,
                    fromPage = paramsBean.fromPageTag.info,
                    gender = paramsBean.gender.toString()
                )
            )
            // The callback is not called here, so only an exit is ever reported to the caller.
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs when the popup is dismissed, so a button press tracks its own event and then
        // this one as well.
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                paramsBean.tony.extName,
                StringDecoder.decode(if (paramsBean.isFree) "" else ""),
                genderCode = AppStateManager.getGender().code,
                fromPage = paramsBean.fromPageTag.info,
                gender = paramsBean.gender.toString(),
                faceShape = paramsBean.faceShape.toString()
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared reference makes a later dismissCurrent do nothing once this popup is
        // destroyed.
        mCurrentDialog = null
    }

    companion object {
        /**
         * The reference is weak so this static field does not keep a closed popup or its Context
         * alive, and it holds only the most recently shown dialog.
         */
        private var mCurrentDialog: WeakReference<HairChangeMakingRetainDialog>? = null
        
        fun dismissCurrent() {
            // get() returns null if the dialog was already collected, and the safe calls then turn
            // this into a no-op.
            mCurrentDialog?.get()?.dismiss()
            mCurrentDialog = null
        }
        
        /**
         * 显示弹窗
         * @param context 上下文
         * @param callback 回调：点击退出时回调 true
         */
        fun show(
            context: Context,
            paramsBean: HairChangeMakingLoading.ParamsBean,
            callback: Callback2<Boolean>
        ) {
            val dialog = HairChangeMakingRetainDialog(context, paramsBean, callback)
            // The reference is stored before showing, so a dismissCurrent call right after show
            // already finds the dialog, and showing another dialog replaces this reference.
            mCurrentDialog = WeakReference(dialog)
            
            PopupBuilder.Builder(context)
                .asCustom(dialog)
                .show()
        }
    }
}
