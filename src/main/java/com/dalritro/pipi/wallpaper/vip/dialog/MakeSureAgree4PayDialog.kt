/*
 * A centred popup asks the user to confirm agreement to the payment terms before paying. Tapping
 * agree dismisses it and then runs the caller's agreeCallback, while tapping cancel only dismisses
 * it. Two text links each build a tip message from decoded text plus a localized value from
 * AppStateManager and show it through DialogHelper. The cancel and agree clicks each send a
 * tracking event, and every dismissal sends another one. Launcher.show creates and displays the
 * popup, and onViewCreated wires the views once the layout exists.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AppStateManager
import unnamed.DialogHelper
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

class MakeSureAgree4PayDialog(
    context: Context,
    var agreeCallback: () -> Unit
) : BaseCenterPopupView(context) {

    companion object Launcher {
        /**
         * Wraps a new dialog around the activity and callback and shows it at once; the callback
         * runs only after the user taps agree.
         */
        fun show(activity: Activity, callback: () -> Unit) {
            PopupBuilder.Builder(activity)
                .asCustom(MakeSureAgree4PayDialog(activity, callback))
                .show()
        }
    }

    /**
     * Called from onViewCreated, after the layout is inflated, so all four TextViews can be found
     * by id.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(this, it) }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener { onAgreeClick(this, it) }
        findViewById<TextView>(R.id.tvAgreeVip).setOnClickListener { openVipAgreement(this, it) }
        findViewById<TextView>(R.id.tvAgreeAuto).setOnClickListener { openAutoRenewAgreement(this, it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_agree_for_pay_dialog
    }

    /**
     * Leaves a 32dp margin on each side; for example, a 1080px-wide screen at density 3 gives 1080
     * − 192 = 888px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    }

    /**
     * Records the cancel, then dismisses without running agreeCallback; onDismiss still sends its
     * own event.
     */
    private fun onCancelClick(dialog: MakeSureAgree4PayDialog, view: View) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                targetId = StringDecoder.decode(""),
                extType = StringDecoder.decode("")
            )
        )
        dialog.dismiss()
    }

    private fun onAgreeClick(dialog: MakeSureAgree4PayDialog, view: View) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                targetId = StringDecoder.decode(""),
                extType = StringDecoder.decode("")
            )
        )
        // Dismissing before invoking the callback means whatever payment flow the callback starts
        // begins with this popup already closing.
        dialog.dismiss()
        dialog.agreeCallback.invoke()
    }

    private fun openVipAgreement(dialog: MakeSureAgree4PayDialog, view: View) {
        // The tip text is assembled as decoded prefix, localized text, decoded middle, this
        // decoded value, then a decoded suffix; the confirmation popup stays open.
        val vip = StringDecoder.decode("")
        val title = AppStateManager.getLocalizedGenderText()
        DialogHelper.showTip(
            dialog.context,
            "${StringDecoder.decode("")}$title${StringDecoder.decode("")}$vip${StringDecoder.decode("")}"
        )
    }

    private fun openAutoRenewAgreement(dialog: MakeSureAgree4PayDialog, view: View) {
        val vip = StringDecoder.decode("")
        // Follows the same pattern as openVipAgreement, but takes its localized part from
        // getLocalizedTitle.
        val title = AppStateManager.getLocalizedTitle()
        DialogHelper.showTip(
            dialog.context,
            "${StringDecoder.decode("")}$title${StringDecoder.decode("")}$vip${StringDecoder.decode("")}"
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        setupViews()
        bindClickListeners()
    }

    private fun setupViews() {

    }


    override fun beforeDismiss() {
        super.beforeDismiss()

    }

    /**
     * Runs however the popup is closed, so this event is recorded on top of any click event.
     */
    override fun onDismiss() {
        super.onDismiss()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                extType = StringDecoder.decode("")
            )
        )
    }
}
