/*
 * Edits a surname avatar. It reads a material from the launching Intent, sets up the preview view
 * with its text box, stroke, colours, shadow and optional custom font, and copies whatever is
 * typed in the name field into that preview. Saving runs in a fixed order: onSaveClicked checks
 * the name and VIP state, requestStoragePermission suspends until the permission callback answers,
 * and saveAvatar draws the preview into a bitmap that saveBitmapSuspend writes on the IO
 * dispatcher. Both suspend helpers turn callbacks or background work into results that coroutines
 * on lifecycleScope (main thread) can act on.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.brimelor.base.helper.PermissionHelper
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottledClickListener
import com.dalritro.pipi.wallpaper.databinding.ActivityLastNameAvatarEditBinding
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import com.dalritro.pipi.wallpaper.vip.VipViewCommon

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.EventTracker2
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.MediaSaver2
import unnamed.PlaybackManager
import unnamed.StringDecoder
import unnamed.ColorParser
import unnamed.ToastHelper

/**
 * 姓氏头像_编辑页面
 */
class LastNameAvatarEditActivity :
    BaseNatureActivity<ActivityLastNameAvatarEditBinding, LastNameAvatarEditVM>() {

    /**
     * Accepts or rejects each inserted chunk as a whole: returning "" drops the insertion, and
     * returning null keeps it unchanged.
     */
    class RegexInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The regex is rebuilt on every call, so it is rebuilt for each edit to the field.
            val pattern = StringDecoder.decode("").toRegex()
            // matches() needs the entire inserted text to fit the pattern, so a pasted string with
            // one non-matching character is dropped completely.
            return if (source != null && !pattern.matches(source)) "" else null
        }
    }

    /**
     * 获取状态栏模式
     */
    override fun isStatusBarLightMode(): Boolean = false

    /**
     * 拓展周期：初始化界面
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // The material may be null if the extra is missing. Later code copes with that: the title
        // falls back, the preview coroutine returns early, and tracking sends an empty name.
        val bean = intent.getParcelableExtra<LastNameAvatarMaterial>(EXTRA_MATERIAL)
        viewModel.material = bean

        binding.tvTitle.text = viewModel.material?.name ?: StringDecoder.decode("")
        trackEvent(pn = StringDecoder.decode(""))

        // 初始化 FontManager
        viewModel.initFontManager(this)

        // 1. 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // 2. 保存按钮点击事件
        binding.tvSave.setThrottledClickListener {
            onSaveClicked()
        }

        // 3. 初始化预览View
        lifecycleScope.launch {
            // Without a material the preview is left unconfigured, but the input listeners below
            // are still attached.
            val vm = viewModel.material ?: return@launch
            binding.avatarView.apply {
                // 加载背景图
                loadImage(vm.baseImgUrl)

                // 设置文字显示区域
                setTextBounds(
                    vm.info.x,
                    vm.info.y,
                    vm.info.w,
                    vm.info.h,
                )

                // 设置描边
                setStroke(
                    DensityUtils3.dpIntToPxFloat(vm.info.strokeWidth, context = context),
                    ColorParser.parseColor(vm.info.strokeColor)
                )
                setFontColor(ColorParser.parseColor(vm.info.fontColor))
                // 设置阴影
                setShadow(
                    5f, 2f, 2f,
                    ColorParser.parseColor(vm.info.shadowColor)
                )
                // 设置字体
                if (!vm.resourceUrl.isNullOrEmpty()
                ) {
                    // A custom font is applied only when the material has a resourceUrl and the
                    // fetch returns a file; otherwise the view keeps its current font.
                    val customFont = viewModel.fetchCustomFont()
                    if (customFont != null) {
                        setCustomFont(customFont.absolutePath)
                    }
                }
            }
        }

        // Tapping the preview opens the keyboard for the name field, so the preview itself acts as
        // the entry point for typing.
        binding.avatarView.setOnClickListener { KeyboardUtils.showSoftInput(binding.etName) }
        // Filters run in array order, so the regex check happens before the length cap. For
        // example, pasting 7 accepted characters into an empty field keeps only the first 5.
        binding.etName.filters = arrayOf(RegexInputFilter(), InputFilter.LengthFilter(MAX_NAME_LENGTH))

        binding.etName.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, focused: Boolean ->
                if (focused) {
                    trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }

        binding.etName.setOnClickListener { v: View? ->
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every change, including deleting down to empty, passes the full current text to the
            // preview, so the preview always mirrors the field.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val text = editable.toString()

                    if (text.length > MAX_NAME_LENGTH) {
                        text.substring(0, MAX_NAME_LENGTH)
                        binding.etName.setText(text)
                        binding.etName.setSelection(MAX_NAME_LENGTH)
                    }

                    binding.avatarView.setText(text)
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    /**
     * 转成bitmap
     */
    private fun captureView(view: View): Bitmap {
        // The bitmap uses the view's current size. Bitmap.createBitmap throws if the width or
        // height is zero, so capture must happen after layout.
        return view.run {
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                // Clearing with CLEAR mode leaves every pixel the view does not paint transparent
                // in the ARGB_8888 result.
                canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR)
                view.draw(canvas)
            }
        }
    }

    private fun saveAvatar() {
        // The capture runs on the main thread, where the view may be drawn; only the file write
        // moves to IO. The toast then shows back on the main thread.
        lifecycleScope.launch {
            val bitmap = captureView(binding.avatarView)
            val saveResult = saveBitmapSuspend(bitmap)
            if (saveResult) {
                Toast.makeText(this@LastNameAvatarEditActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            } else {
                ToastHelper.showToast(StringDecoder.decode(""), this@LastNameAvatarEditActivity)
            }
        }
    }

    /**
     * Suspends until the IO job resumes exactly once: true after saveImage returns, false if it
     * throws any Exception.
     */
    private suspend fun saveBitmapSuspend(bitmap: Bitmap): Boolean =
        suspendCoroutine { continuation ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    MediaSaver2.saveImage(this@LastNameAvatarEditActivity, bitmap)
                    continuation.resume(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continuation.resume(false)
                }
            }
        }

    /**
     * Checks run in this order: track the click, then reject an empty name, then gate on VIP, then
     * ask for storage permission, and only then save.
     */
    private fun onSaveClicked() {
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))

        if (binding.etName.text.isEmpty()) {
            ToastHelper.show(this, StringDecoder.decode(""))
            return
        }

        // 检查是否为会员
        if (!AppStateManager.isVip()) {
            // Non-VIP users get the unlock dialog for this function scene, and nothing is saved on
            // this click.
            PlaybackManager.showVipDialog(
                this, VipViewCommon.Params(
                    grantScene = VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                    functionScene = FunctionScene.LAST_NAME_AVATAR
                )
            )
            return
        }

        lifecycleScope.launch {
            val hasPermission = requestStoragePermission()
            if (hasPermission) {
                saveAvatar()
            } else {
                Toast.makeText(this@LastNameAvatarEditActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Suspends until PermissionHelper calls onGranted or onDenied. suspendCoroutine allows only
     * one resume, so a second callback would throw IllegalStateException.
     */
    private suspend fun requestStoragePermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.requestPermission4RW(
            this@LastNameAvatarEditActivity,
            PermissionHelper.Params(
                scene = FunctionScene.LAST_NAME_AVATAR,
                fromPage = PageTag(StringDecoder.decode(""))
            ),
            object : PermissionHelper.PermissionCallback {
                override fun onDenied() {
                    continuation.resume(false)
                }

                override fun onGranted() {
                    continuation.resume(true)
                }
            }
        )
    }

    /**
     * 跟踪事件
     */
    private fun trackEvent(
        ps: String = "",
        pn: String
    ) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ps,
                pn,
                al = viewModel.material?.name ?: "",
            )
        )
    }

    companion object {
        /**
         * 最多五个字符
         */
        private const val MAX_NAME_LENGTH = 5

        // 定义常量，用于在 Intent 之间传递数据
        private val EXTRA_MATERIAL = StringDecoder.decode("")

        /**
         * 启动姓氏头像编辑页
         */
        fun start(context: Context, material: LastNameAvatarMaterial) {
            // The material is attached as a Parcelable extra, which initViews reads back with
            // getParcelableExtra.
            Intent(context, LastNameAvatarEditActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), material)
                context.startActivity(this)
            }
        }
    }

}
