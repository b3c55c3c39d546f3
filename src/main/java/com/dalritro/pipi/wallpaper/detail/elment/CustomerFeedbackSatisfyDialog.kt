/*
 * Shows a centered popup that asks the user to pick one answer from a radio group, and records
 * tracking events when it opens, when the selection changes, on submit, on close and when the link
 * text is tapped. The answers are added as radio buttons built from
 * SpecialEffectsModuleHelper.goodIdeas once onCreate has returned. However the popup is dismissed,
 * the caller's callback receives true. Tracking depends on MakeResultAct.cachedMaterial: if it is
 * null, or its item is not a MaterialBean, no event is sent.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.PageNavigator
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class CustomerFeedbackSatisfyDialog(
    context: Context,
    var scene: FunctionScene,
    private val callback: Callback2<Boolean>,
) : BaseCenterPopupView(context) {

    companion object {
        /**
         * Back presses and outside taps are turned off, so in this file the popup closes only
         * through the close icon or a submit with an answer chosen.
         */
        fun show(
            context: Context,
            scene: FunctionScene,
            callback: Callback2<Boolean>,
        ) {
            PopupBuilder.Builder(context)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                    CustomerFeedbackSatisfyDialog(context, scene, callback),
                )
                .show()
        }
    }

    /**
     * The callback gets true whether the user submitted or closed, so the caller cannot tell these
     * two paths apart from the value.
     */
    override fun onDismiss() {
        super.onDismiss()
        callback.call(true)
    }

    override fun onShow() {
        super.onShow()
        reportEvent("", StringDecoder.decode(""))
    }

    override fun onCreate() {
        super.onCreate()
        // If nothing is checked, a toast is shown and the popup stays open; otherwise the text of
        // the chosen button is reported, a toast is shown, and the popup is dismissed.
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val checkId = findViewById<FlowRadioGroup>(R.id.radioGroup).checkedRadioButtonId
            if (checkId == View.NO_ID) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            val radioButton = findViewById<FlowRadioGroup>(R.id.radioGroup).findViewById<RadioButton>(checkId)
            val option = radioButton.text.toString()
            reportEvent(StringDecoder.decode(""), option = option)
            ToastUtils.showShort(StringDecoder.decode(""))
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }
        // Both listener arguments are ignored and the group is read again. Choosing an answer and
        // then submitting therefore sends two events for the same answer.
        findViewById<FlowRadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, _ ->
            val checkedId = findViewById<FlowRadioGroup>(R.id.radioGroup).checkedRadioButtonId
            if (checkedId == View.NO_ID) return@setOnCheckedChangeListener
            val radioButton = findViewById<FlowRadioGroup>(R.id.radioGroup).findViewById<RadioButton>(checkedId)
            val option = radioButton.text.toString()
            reportEvent(StringDecoder.decode(""), option = option)
        }
        // Makes the link text clickable. Tapping it reports an event and opens the more page, but
        // the popup stays open.
        SpanUtils.with(findViewById<TextView>(R.id.tvMore))
            .append(StringDecoder.decode(""))
            .setClickSpan(Color.parseColor(StringDecoder.decode("")), true) {
                reportEvent(StringDecoder.decode(""))
                PageNavigator.openMorePage(context)
            }
            .create()
        // Posting to the group's queue delays filling the options until after onCreate has
        // returned.
        findViewById<FlowRadioGroup>(R.id.radioGroup).post{
            populateOptions()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customer_feedback_satisfy
    }

    private fun populateOptions() {
        val optionList = SpecialEffectsModuleHelper.goodIdeas
        // Clearing first means a repeated call replaces the buttons instead of adding copies. An
        // empty list leaves no buttons, so submit always hits the nothing-checked toast.
        findViewById<FlowRadioGroup>(R.id.radioGroup).removeAllViews()//先清空
        optionList.forEach { op ->
            addOption(op)
        }
    }

    private fun addOption(optionText: String) {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated with the group as parent so it gets the group's layout params, but
        // it is not attached there; the addView below adds it. If the root view is not a
        // RadioButton, its text is left unset but it is still added.
        val radioButtonView = layoutInflater.inflate(
            R.layout.layout_customer_feedback_satisfy_radiobutton,
            findViewById<FlowRadioGroup>(R.id.radioGroup),
            false
        )
        (radioButtonView as? RadioButton)?.text = optionText
        findViewById<FlowRadioGroup>(R.id.radioGroup).addView(radioButtonView)
    }

    /**
     * Returns without sending anything when there is no cached material or its item is not a
     * MaterialBean. Missing names and numbers on the bean are sent as empty strings.
     */
    private fun reportEvent(dialogResult: String, contentType: String = StringDecoder.decode(""), option: String = "") {
        val result = MakeResultAct.cachedMaterial ?: return
        val bean = result.item as? MaterialBean ?: return
        val tabName = result.label
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            EventTracker2.buildEventParams(
                eventCode = StringDecoder.decode(""),
                contentType = StringDecoder.decode(""),
                dialogResult = dialogResult,
                option = contentType,
                certificateId = tabName,
                tabName = bean.videoNo ?: "",
                pageName = SceneMapper.getPageName(scene),
                selectedOption = option,
                contentName = bean.name ?: "",
            )
        )

    }
}
