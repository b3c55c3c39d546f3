/*
 * Shows a full-screen guide for one MaterialBean, with an animated finger pointing at a set
 * button. The companion reads and writes one persistent boolean in SPUtils preferences: isShown()
 * returns false until markShown() has run, and onDismiss calls markShown() on every close.
 * closeState records whether the close came from the set button. A value of 1 stops
 * onBeforeDismiss from sending its close event, so only closes without confirmation are reported
 * there. Confirmation then hands the bean to listener.onConfirm.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.EventTracker2
import unnamed.StringDecoder

class EffectsGuideDialog(
    context: Context,
    var bean: MaterialBean,
    private val listener: EffectsGuideDialog.ErrorListener
) : BaseFullScreenPopupView(context) {
    /**
     * isShown and markShown use the same decoded preference key, so the flag persists across
     * instances and app restarts.
     */
    companion object Listener {
        private val TAG = StringDecoder.decode("")
        // 历史弹窗展示记录
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)
        }
        
        // 记录已展示
        fun markShown() {
            SPUtils.getInstance().put(StringDecoder.decode(""), true)
        }
    }

    /**
     * Starts at 0 and is set to 1 only by the set button. It is never reset, so it stays 1 for
     * this instance.
     */
    var closeState = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_effects_guide
    }

    interface ErrorListener {
        fun onConfirm(bean: MaterialBean)
    }

    override fun onCreate() {
        super.onCreate()
        //动效手指
        val scaleAnimation = AnimationUtils.loadAnimation(context,
            R.anim.anim_effects_guide_dialog_finger
        )
        // The finger animation is loaded from a resource and started once, when the popup is
        // created.
        findViewById<ImageView>(R.id.imgFinger).startAnimation(scaleAnimation)

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            //埋点
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.build(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    materialId = "${bean.materialId}",
                    materialName = bean.name.toString(),
                    faceType = bean.faceType
                )
            )

            // This must be set before dismiss() so that onBeforeDismiss sees 1 and skips the close
            // event.
            closeState = 1
            dismiss()
            listener.onConfirm(bean)
        }
        // Tapping the root area closes the guide without confirming, so closeState stays 0 and the
        // close is reported.
        findViewById<View>(R.id.vRoot).setOnClickListener {
            dismiss()
        }
    }

    override fun onBeforeDismiss() {
        super.onBeforeDismiss()

        // When closeState is 0, the popup is closing without the set button, which is the only
        // case this event covers.
        if (closeState == 0) {
            //埋点
            EventTracker2.track(
                StringDecoder.decode(""), EventTracker2.build(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    materialId = "${bean.materialId}",
                    materialName = bean.name.toString(),
                    faceType = bean.faceType
                )
            )
        }
    }

    /**
     * This runs after either close path, so each dismissal sends this event whether or not the
     * user confirmed.
     */
    override fun onDismiss() {
        super.onDismiss()
        //埋点
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.build(
                StringDecoder.decode(""), StringDecoder.decode(""),
                loadState = StringDecoder.decode(""),
                materialId = "${bean.materialId}",
                materialName = bean.name.toString(),
                faceType = bean.faceType
            )
        )
        // The guide counts as shown on any close, not only after confirmation.
        markShown()
    }
}
