/*
 * Shows a full-screen loading popup while a hair change is being made, previewing the picked image
 * and choosing background and border art by the item's level. show() builds the popup, keeps a
 * weak reference in the companion so dismissInstance() can close it from elsewhere, and presents
 * it with no animation and no dismissal by outside touch. onCreate binds the preview, close button
 * and level art, and onShow reports an exposure event and records the start time later used for
 * the close event's duration. The back key and the close button both open a retain dialog whose
 * continue action calls the callback and then dismisses this popup.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import java.lang.ref.WeakReference
import unnamed.AppStateManager
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.PopupBuilder
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class HairChangeMakingLoading(
    private val activity: Activity,
    var paramsBean: ParamsBean,
    var callback: Callback2,
) : BaseFullScreenPopupView(activity) {
    /**
     * onContinue is called only from the retain dialog's continue action, just before this popup
     * dismisses itself.
     */
    interface Callback2 {
        fun onContinue()
    }

    @Keep
    data class ParamsBean(
        var localMedia: LocalMedia?,
        var tony: HairChangeBean,
        var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var faceShape: Int = -1
    )

    // Time at which the loading dialog was shown, used to report how long the user waited
    private var startTime: Long = 0
    /**
     * The callback runs before dismiss(), so the caller gets onContinue while this popup is still
     * showing.
     */
    private fun showRetainDialog() {
        HairChangeMakingRetainDialog.show(activity, paramsBean) {
            callback.onContinue()
            this.dismiss()
        }
    }

    /**
     * Closes any retain dialog still open, so it does not stay up after the loading popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()

        HairChangeMakingRetainDialog.dismissCurrent()
    }

    /**
     * Returning true consumes the back press, so it opens the retain dialog instead of closing the
     * popup directly.
     */
    override fun onBackPressed(): Boolean {
        showRetainDialog()
        return true
    }

    override fun onShow() {
        super.onShow()
        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.newEvent(
                event_page = StringDecoder.decode(""),
                module_type = StringDecoder.decode(""),
                element_status = StringDecoder.decode(""),
                element_content = paramsBean.tony.extName,
                user_type = AppStateManager.getGender().code,
                content_type = paramsBean.fromPageTag.info,
                element_area = paramsBean.gender.toString(),
                status = paramsBean.faceShape.toString()
            )
        )
        // Set after the exposure report. The close-button event measures its duration from this
        // moment.
        startTime = System.currentTimeMillis()
    }

    override fun onCreate() {
        super.onCreate()
        // The preview loads only when both the media and its path are non-null. Otherwise the
        // image view keeps whatever its layout sets.
        paramsBean.localMedia?.path?.let {
            Glide
                .with(activity)
                .load(it)
                .into(findViewById<ImageView>(R.id.imgPreView))
        }
        findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener {
                EventTracker2.report(
                    StringDecoder.decode(""),
                    EventTracker2.newEvent(
                        event_page = StringDecoder.decode(""),
                        module_type = StringDecoder.decode(""),
                        module_area = StringDecoder.decode(""),
                        element_status = StringDecoder.decode(""),
                        element_content = paramsBean.tony.extName,
                        user_type = AppStateManager.getGender().code,
                        content_type = paramsBean.fromPageTag.info,
                        duration = (System.currentTimeMillis() - startTime).toString(),
                        element_area = paramsBean.gender.toString(),
                        status = paramsBean.faceShape.toString()
                    )
                )

                showRetainDialog()
            }
        // Levels 1 to 3 pick the matching background. Any other value, such as 0 or 4, falls back
        // to the level 1 art.
        findViewById<ConstraintLayout>(R.id.bg).setBackgroundResource(
            when (paramsBean.tony.level) {
                1 -> R.mipmap.bg_change_hair_level_1
                2 -> R.mipmap.bg_change_hair_level_2
                3 -> R.mipmap.bg_change_hair_level_3
                else -> R.mipmap.bg_change_hair_level_1
            }
        )
        // Uses the same level mapping as the background, with level 1 art as the fallback.
        findViewById<ImageView>(R.id.imgBorder).setBackgroundResource(
            when (paramsBean.tony.level) {
                1 -> R.mipmap.img_change_hair_border_level_1
                2 -> R.mipmap.img_change_hair_border_level_2
                3 -> R.mipmap.img_change_hair_border_level_3
                else -> R.mipmap.img_change_hair_border_level_1
            }
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_making_loading
    }

    companion object {

        // The dialog currently shown, held weakly so it can be dismissed from outside
        private var instance: WeakReference<HairChangeMakingLoading>? = null

        /**
         * Clears the reference even if the popup was already collected, so a repeat call does
         * nothing.
         */
        fun dismissInstance() {
            instance?.get()?.dismiss()
            instance = null
        }

        fun show(
            activity: Activity,
            bean: ParamsBean,
            callback: Callback2
        ) {
            HairChangeMakingLoading(activity, bean, callback)
                .let {
                    // The reference is stored before showing. It is weak so the companion does not
                    // keep the popup or its activity alive after dismissal.
                    instance = WeakReference(it)
                    PopupBuilder.Builder(activity)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .hasShadowBg(true)
                        .asCustom(it)
                        .show()
                }

        }
    }
}
