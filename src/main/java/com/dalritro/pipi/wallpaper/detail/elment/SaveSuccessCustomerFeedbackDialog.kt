/*
 * Shows a centred popup after a save, where the user rates the result as satisfying or
 * displeasing, or closes it. The companion show() builds the popup with outside taps turned off
 * and no shadow. Each choice first sends an event through saveSuccessClick and then passes the
 * answer to feedbackCallback or backCallback. It then calls dismiss(), and onDismiss sends one
 * more event on every close path. Events are sent only while MakeResultAct.cachedMaterial holds a
 * MaterialBean; otherwise they are skipped and the callbacks still run.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 保存成功弹窗点赞点踩浮层
 */
@SuppressLint("ViewConstructor")
class SaveSuccessCustomerFeedbackDialog(
    context: Context,
    private val isSuccess: Boolean,
    private val scene: FunctionScene,
    private val feedbackCallback: Callback2<Boolean>,
    private val backCallback: Callback2<Boolean>
) : BaseCenterPopupView(context) {
    companion object {
        fun show(
            context: Context,
            isSuccess: Boolean,
            scene: FunctionScene,
            feedbackCallback: Callback2<Boolean>,
            backCallback: Callback2<Boolean>
        ) {
            // Tapping outside does not close this popup, so the user has to pick a rating, tap the
            // close icon or press back.
            PopupBuilder.Builder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadow(false)
                .asCustom(
                    SaveSuccessCustomerFeedbackDialog(
                        context, isSuccess,
                        scene,
                        feedbackCallback, backCallback
                    )
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success_customer_feedback
    }

    override fun onCreate() {
        super.onCreate()
        // The close icon goes through onBackPressed, so it shares that method's event and its
        // backCallback(true) call.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }
        // The displeasure choice highlights its own icon, reports false to feedbackCallback and
        // dismisses, so onDismiss adds a second event after this one.
        findViewById<ConstraintLayout>(R.id.clDispleasure).setOnClickListener {
            //埋点
            saveSuccessClick(StringDecoder.decode(""))
            findViewById<ImageView>(R.id.ivSatisfy).setImageResource(R.mipmap.ic_feedback_unselect)
            findViewById<ImageView>(R.id.ivDispleasure).setImageResource(R.mipmap.ic_feedback_select)
            feedbackCallback.call(false)
            dismiss()
        }
        // This mirrors the displeasure handler with the icons swapped, and it reports true.
        findViewById<ConstraintLayout>(R.id.clSatisfy).setOnClickListener {
            //埋点
            saveSuccessClick(StringDecoder.decode(""))
            findViewById<ImageView>(R.id.ivSatisfy).setImageResource(R.mipmap.ic_feedback_select)
            findViewById<ImageView>(R.id.ivDispleasure).setImageResource(R.mipmap.ic_feedback_unselect)
            feedbackCallback.call(true)
            dismiss()
        }
        // GONE removes the success icon from the layout when isSuccess is false, rather than
        // leaving blank space.
        findViewById<ImageView>(R.id.ivSuccess).visibility = if (isSuccess) VISIBLE else GONE
    }

    /**
     * Returning true marks the back press as handled here. Because this method also calls
     * dismiss(), backCallback always receives true and onDismiss tracks again.
     */
    override fun onBackPressed(): Boolean {
        //埋点
        saveSuccessClick(StringDecoder.decode(""))
        backCallback.call(true)
        dismiss()
        return true
    }

    override fun onDismiss() {
        super.onDismiss()
        //埋点
        saveSuccessClick(
            "",
            StringDecoder.decode(""),
            StringDecoder.decode(if (isSuccess ) "" else "")
        )
    }

    /**
     * Returns without tracking when no material is cached or its item is not a MaterialBean. A
     * null videoNo or name is sent as an empty string. The defaults let the button handlers pass
     * only btnName.
     */
    private fun saveSuccessClick(btnName: String, loadState: String = StringDecoder.decode(""), effectType: String = "") {
        val resultSource = MakeResultAct.cachedMaterial ?: return
        val v = resultSource.item as? MaterialBean ?: return
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.build(
                StringDecoder.decode(""),
                StringDecoder.decode(""), 
                btnName,
                loadState,
                resultSource.label,
                materialId = v.videoNo ?: "",
                functionScene = SceneMapper.map(scene),
                effectType = effectType,
                materialName = v.name?:"",
            )
        )
    }
}
