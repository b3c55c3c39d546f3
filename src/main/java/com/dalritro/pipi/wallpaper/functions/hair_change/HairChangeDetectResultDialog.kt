/*
 * Shows a hairstyle-change result popup with the user's photo, the detected face shape, a partly
 * highlighted title and a list of recommended haircuts fetched from the network. The confirm
 * button sends the user to the execution screen after a VIP check. onDialogCreated does all setup,
 * and must bind the view before anything reads binding. Every step reports an event through
 * trackEvent, which adds the gender and page tag given to the constructor.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drake.net.Get
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogHairChangeDetectResultBinding
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import kotlinx.coroutines.launch
import android.graphics.Color as ColorUtils
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.FaceShapeFormatter
import unnamed.FragmentCallback
import unnamed.ImageLoaderUtils
import unnamed.PlaybackManager
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 换发型的检测结果弹窗
 */
class HairChangeDetectResultDialog(
    context: Context,
    private val gender: GenderEnum,
    private val detectedMedia: LocalMedia,
    private val pageTag: PageTag?,
) : BaseFullScreenPopupView(context) {

    /**
     * Set in onDialogCreated; any helper that runs before that throws because the property is
     * uninitialized.
     */
    private lateinit var binding: DialogHairChangeDetectResultBinding

    companion object {
        /**
         * Touching outside doesn't close the popup, so it closes through the close button or a
         * call to dismiss.
         */
        fun show(context: Context, ge: GenderEnum, media: LocalMedia, tag: PageTag?) {
            PopupBuilder(context)
                .dismissOnTouchOutside(false)
                .asCustom(HairChangeDetectResultDialog(context, ge, media, tag))
                .show()
        }
    }

    /**
     * 标题文字中一段加颜色并加粗
     */
    private fun styleTitleSpan() {
        val text = StringDecoder.decode("")
        val span = SpannableString(text)
        val start = text.indexOf(StringDecoder.decode(""))
        // The span runs from the first marker through the first character of the second marker.
        // For text "abcXdeY" with markers "X" and "Y", start is 3 and end is 7, so "XdeY" is
        // colored and bolded.
        val end = text.indexOf(StringDecoder.decode("")) + 1
        span.setSpan(
            ForegroundColorSpan(ColorUtils.parseColor(StringDecoder.decode(""))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTitle.text = span
    }

    private fun checkVipAndProceed() {
        // Records the confirm tap before the VIP check, so it is counted whether or not the user
        // goes on.
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        if (AppStateManager.isVip()) {
            navigateToExec()
        } else {
            // The cast requires the popup to be created with an Activity context. Navigation
            // happens only if the VIP flow reports success.
            PlaybackManager.requireVip(
                context as Activity,
                VipViewCommon.Params(functionScene = FunctionScene.HAIR_CHANGE),
                object : FragmentCallback {
                    override fun onSuccess() {
                        navigateToExec()
                    }
                })
        }
    }

    /**
     * 加载推荐的发型
     */
    private fun loadRecommendedHaircuts() {
        lifecycleScope.launch {
            try {
                // The URL is built from the gender code and the detected face shape, so each
                // combination gets its own list.
                val listUrl = StringDecoder.decode("") +
                        StringDecoder.decode("") + gender.code +
                        StringDecoder.decode("") + detectedMedia.faceShape

                val response = Get<List<String>>(listUrl).await()

                // Only a successful fetch replaces the text; on any exception the view keeps its
                // layout value and the error is only printed.
                binding.tvHaircuts.text = response.joinToString(StringDecoder.decode(""))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDialogCreated() {
        trackEvent(StringDecoder.decode(""))

        // Binds to the already-inflated popup content instead of inflating a new layout.
        binding = DialogHairChangeDetectResultBinding.bind(popupImplView)

        // 加载图片
        ImageLoaderUtils.loadRoundedUrl(binding.ivPhoto, detectedMedia.cacheFileName, 0)

        // 关闭按钮
        binding.ivClose.setOnClickListener {
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))

            dismiss()
        }

        // 脸型文本
        binding.tvFaceShape.text = String.format(
            StringDecoder.decode(""),
            FaceShapeFormatter.format(detectedMedia.faceShape)
        )

        // VIP检测和导航按钮
        binding.tvConfirm.setOnClickListener {
            checkVipAndProceed()
        }

        // These two run last because both write into views bound above.
        styleTitleSpan()

        loadRecommendedHaircuts()
    }

    /**
     * Position defaults to empty for events that have no position. Scene falls back to empty when
     * no page tag was passed.
     */
    private fun trackEvent(eventName: String, position: String = "") {
        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                trace_id = StringDecoder.decode(""),
                feature_name = StringDecoder.decode(""),
                position = position,
                name = eventName,
                vip_type = AppStateManager.getGender().code,
                scene = pageTag?.info ?: "",
                gender = gender.code.toString(),
            )
        )
    }

    override fun getImplLayoutId() = R.layout.dialog_hair_change_detect_result

    /**
     * 跳转到执行页面
     */
    private fun navigateToExec() {
        // Passes a new PageTag when none was given, because the start method takes a non-null tag.
        HairChangeExecVBAct.start(context, detectedMedia, gender, pageTag ?: PageTag(""))
    }

    // 视图管理
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(viewId: Int): View? {
        // Only found views are cached, so a missing id is searched for again on every call.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
