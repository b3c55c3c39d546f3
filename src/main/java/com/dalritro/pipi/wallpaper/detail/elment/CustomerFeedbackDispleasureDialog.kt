/*
 * Shows a centered popup asking why the user is unhappy with a result, with radio options built
 * from SpecialEffectsModuleHelper.badIdeas, and reports each interaction through reportEvent.
 * onCreate wires up the submit, close, option-change and link handlers, then fills the options in
 * a post to the radio group. Every event carries the material cached on MakeResultAct. Nothing is
 * tracked when that cache is empty or its item is not a MaterialBean. afterDismiss passes true to
 * the caller's callback however the popup was closed.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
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
class CustomerFeedbackDispleasureDialog(
    context: Context,
    var scene: FunctionScene,
    private val callback: Callback2<Boolean>
) : BaseCenterPopupView(context) {

    // Reports an event for the material shown on the current make result, if any.
    private fun reportEvent(
        evtName: String,
        action: String = StringDecoder.decode(""),
        inputCont: String = ""
    ) {
        // Returns without tracking when no material is cached, so opening the dialog outside a
        // make result records nothing.
        val resultAct = MakeResultAct.cachedMaterial ?: return
        // Items that are not MaterialBean are skipped, since the function and image ids come from
        // MaterialBean fields; null fields are sent as empty strings.
        val materialItemBean = resultAct.item as? MaterialBean ?: return
        val popId = resultAct.label
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                evtName,
                action,
                popId,
                function_id = materialItemBean.videoNo.orEmpty(),
                scene_id = SceneMapper.map(scene),
                input_content = inputCont,
                result_image_id = materialItemBean.name.orEmpty(),
            )
        )
    }

    companion object {
        fun show(context: Context, scene: FunctionScene, callback: Callback2<Boolean>) {
            // Touches outside do not dismiss the popup, so the submit and close handlers are the
            // intended ways out.
            PopupBuilder.Builder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadow(false)
                .asCustom(
                    CustomerFeedbackDispleasureDialog(
                        context,
                        scene,
                        callback
                    )
                )
                .show()
        }
    }

    private fun addOption(str: String) {
        // Inflating with the group as parent but not attaching gives the button the RadioGroup's
        // layout params, and addView then attaches it once. If the root is not a RadioButton, its
        // text is left unset but the view is still added.
        val layout =
            LayoutInflater
                .from(context)
                .inflate(R.layout.layout_customer_feedback_displeasure_radiobutton,
                    findViewById<RadioGroup>(R.id.radioGroup),
                    false)
        (layout as? RadioButton)?.text = str
        findViewById<RadioGroup>(R.id.radioGroup).addView(layout)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customer_feedback_displeasure
    }

    override fun afterDismiss() {
        super.afterDismiss()
        // Always passes true, whether the user submitted a reason or just closed the popup.
        callback.call(true)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reports its own event on every dismissal, so submit and close each produce two events:
        // theirs plus this one.
        reportEvent("", StringDecoder.decode(""))
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // -1 means no option is checked; a toast is shown and the dialog stays open.
            if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == -1) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            // Finds the checked button by its id inside the group and sends its label as the input
            // content.
            val tv = findViewById<RadioGroup>(R.id.radioGroup)
                .findViewById<RadioButton>(
                    findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId
                )
                .text.toString()
            reportEvent(StringDecoder.decode(""), inputCont = tv)
            ToastUtils.showShort(StringDecoder.decode(""))
            // The callback still receives true, the same as when closing.
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }

        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == -1) {
                return@setOnCheckedChangeListener
            }
            val tv = findViewById<RadioGroup>(R.id.radioGroup)
                .findViewById<RadioButton>(
                    findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId
                )
                .text.toString()
            reportEvent(StringDecoder.decode(""), inputCont = tv)
        }

        // The clickable link reports an event and navigates, leaving the popup open.
        SpanUtils.with(findViewById<TextView>(R.id.tvMore))
            .append(StringDecoder.decode(""))
            .setClickSpan(Color.parseColor(StringDecoder.decode("")), true) {
                reportEvent(StringDecoder.decode(""))
                PageNavigator.navigate(context)
            }
            .create()

        // Posting defers the fill until the group is attached. removeAllViews drops any buttons
        // from the layout, so only badIdeas labels remain. An empty list leaves no options, and
        // submit can then never pass the check.
        findViewById<RadioGroup>(R.id.radioGroup).post {
            val options = SpecialEffectsModuleHelper.badIdeas
            findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
            options.forEach {
                addOption(it)
            }
        }
    }
}
