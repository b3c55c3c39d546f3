/*
 * Shows a hair-style demo page whose looping Lottie sample and gender button follow a gender value
 * held by SpecialEffectsModuleHelper, then lets the user pick one photo to continue.
 * Launcher.start packs a page tag and a back-to-main flag into the intent. initData reads the
 * flag, initView asks for a gender first when it is UNKNOWN, and initObservers wires the close,
 * gender toggle and picker taps. A picked photo goes straight to HairChangeExecVBAct for members
 * and to HairChangeDetectResultDialog otherwise.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.GenderSelectDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppStateManager
import unnamed.Callback2
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.IntentHelper
import com.airbnb.lottie.LottieCompositionFactory as LottieLoader
import unnamed.MemberState
import unnamed.StringDecoder

/**
 * 换发型详情页
 * 支持性别切换、示例动画播放、选择照片进入执行页面
 *
 * [backToMain] 为 true 时：返回/关闭直接回主页
 * [backToMain] 为 false 时：返回/关闭走默认返回逻辑
 */
class HairChangeDetailAct : BaseActivity() {

    /** 是否返回时直接回主页，由启动 Intent 传入 */
    private var backToMain: Boolean = false

    /**
     * Nothing is stored here: every read and write goes through SpecialEffectsModuleHelper, so
     * loadDetailImage and reportPageEvent see whatever the dialog or the toggle saved last.
     */
    private var gender: GenderEnum
        get() = SpecialEffectsModuleHelper.getGender()
        set(value) {
            SpecialEffectsModuleHelper.saveGender(value)
        }

    companion object Launcher {
        private val debounceKey = StringDecoder.decode("")

        private val extraBackToMainKey = StringDecoder.decode("")

        /**
         * With the default backToMain false, no task flags are added. Passing true adds CLEAR_TOP
         * and NEW_TASK, and NEW_TASK also lets a non-activity context start this page.
         */
        fun start(context: Context, pageTag: PageTag, backToMain: Boolean = false) {
            context.startActivity(android.content.Intent(
                context, HairChangeDetailAct::class.java
            ).apply {
                IntentHelper.putPageTag(this, pageTag)
                putExtra(StringDecoder.decode(""), backToMain)
                if (backToMain) {
                    addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_hair_change_detail

    override fun initData() {
        // Falls back to false when the extra is absent, so back then follows the normal stack.
        backToMain = intent.getBooleanExtra(extraBackToMainKey, false)
        reportPageEvent(StringDecoder.decode(""))
    }

    override fun initView() {
        super.initView()
        // With no gender yet, nothing is loaded until the dialog callback stores a choice; only
        // then do the button icon and the animation appear.
        if (gender == GenderEnum.UNKNOWN) {
            // 性别未设置，弹框选择
            GenderSelectDialog.show(this@HairChangeDetailAct, object : Callback2<GenderEnum> {
                override fun call(gender: GenderEnum) {
                    this@HairChangeDetailAct.gender = gender
                    // 同步切换按钮图标
                    loadDetailImage()
                }
            })
        } else {
            loadDetailImage()
        }
    }

    override fun initObservers() {
        super.initObservers()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            reportPageEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivChangeGender).setOnClickListener {
            // BOY becomes GIRL, while GIRL or any other value, such as UNKNOWN, becomes BOY.
            gender = if (gender == GenderEnum.BOY) GenderEnum.GIRL else GenderEnum.BOY
            loadDetailImage()
            reportPageEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        findViewById<ImageView>(R.id.ivSet).setOnClickListener {
            openMaterialPicker()
        }

        findViewById<LottieAnimationView>(R.id.ivImage).setOnClickListener {
            openMaterialPicker()
        }
    }

    override fun onBackPressed() {
        if (backToMain) {
            // MainActivity.start gets a lambda that builds an intent with CLEAR_TOP and NEW_TASK;
            // finish then removes this page so back does not return to it.
            MainActivity.start(this) { Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun loadDetailImage() {
        // 设置性别切换按钮图标
        Glide.with(this@HairChangeDetailAct)
            .load(
                if (gender == GenderEnum.BOY) R.mipmap.img_hair_change_detail_gender_0
                else R.mipmap.img_hair_change_detail_gender_1
            )
            .into(findViewById<ImageView>(R.id.ivChangeGender))

        // 加载 Lottie 示例动画
        val folder = StringDecoder.decode("") +
            if (gender == GenderEnum.BOY) StringDecoder.decode("")
            else StringDecoder.decode("")
        val jsonFile = folder + StringDecoder.decode("")
        val imageFolder = folder + StringDecoder.decode("")
        // The asset loads asynchronously. The listener sets the image folder before the
        // composition so its bitmaps resolve, and repeatCount -1 loops forever, restarting from
        // progress 0 after each gender switch.
        LottieLoader.fromAsset(this@HairChangeDetailAct, jsonFile)
            .addListener { composition ->
                findViewById<LottieAnimationView>(R.id.ivImage).apply {
                    setImageAssetsFolder(imageFolder)
                    setComposition(composition)
                    repeatCount = -1
                    progress = 0f
                    playAnimation()
                }
            }
    }

    // region: 素材选择（换发型）

    private fun openMaterialPicker() {
        // Calls within 800 ms under the same key are dropped, so a double tap, or tapping both
        // ivSet and the animation, opens only one picker.
        if (!DebouncingUtils.isValid(debounceKey, 800)) return
        reportPageEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        // 换发型素材选择，限制单选
        SpecialEffectsModuleHelper.showFaceSelectDialog(
            activity = this,
            bean = MaterialBean(),
            scene = FunctionScene.HAIR_CHANGE,
            faceNum = 1,
            callback = object : SpecialEffectsModuleHelper.MediaPickCallback {
                override fun onMediaSelected(target: LocalMedia) {
                    // A member who picks a photo goes straight to the exec page with the current
                    // gender, and gets an empty PageTag there when none is set. A non-member gets
                    // the result dialog, which receives the nullable tag as is.
                    if (MemberState.isVip()) {
                        HairChangeExecVBAct.start(
                            this@HairChangeDetailAct,
                            target,
                            gender,
                            pageTag ?: PageTag("")
                        )
                    } else {
                        // 非VIP：弹出检测结果选择弹框
                        HairChangeDetectResultDialog.show(
                            this@HairChangeDetailAct,
                            gender,
                            target,
                            pageTag
                        )
                    }
                }

                // Cancelling the picker leaves the page unchanged.
                override fun onCancel() { /* no-op */ }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts a true flag into the default SPUtils preferences each time this page is created.
        SPUtils.getInstance().put(StringDecoder.decode(""), true)
    }

    /**
     * The gender field comes from AppStateManager, while materialID carries the code of this
     * page's own gender, so the two can differ. The info field falls back to an empty string when
     * there is no page tag.
     */
    private fun reportPageEvent(action: String, type: String = "") {
        EventTracker2.report(StringDecoder.decode(""), EventTracker2.buildEvent(
            appPage = StringDecoder.decode(""),
            module = StringDecoder.decode(""),
            type = type,
            action = action,
            gender = AppStateManager.getGender().code,
            info = pageTag?.info ?: "",
            materialID = "${gender.code}",
        ))
    }

    // endregion
}
